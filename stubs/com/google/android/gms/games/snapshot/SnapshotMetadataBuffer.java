// Stand-in for Play Games' SnapshotMetadataBuffer: the saved games of one load.
package com.google.android.gms.games.snapshot;

import java.util.ArrayList;

public class SnapshotMetadataBuffer extends ArrayList<SnapshotMetadata> {
}
