/*
 * Groups a ca_2 loader, a zzix and a zziv into one object whose three public fields are final, so
 * each is fixed once the constructor has run.
 */
package vision.face;

import com.google.android.gms.internal.mlkit_vision_face_bundled.ca_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.zziv;
import com.google.android.gms.internal.mlkit_vision_face_bundled.zzix;

public final class FaceModelBundle {
	public final ca_2 modelLoader;
	public final zzix metadata;
	public final zziv stats;

	public FaceModelBundle(ca_2 modelLoader, zzix modelMetadata, zziv modelStats) {
		this.modelLoader = modelLoader;
		this.metadata = modelMetadata;
		this.stats = modelStats;
	}
}
