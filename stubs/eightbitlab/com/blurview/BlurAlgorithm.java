// Stand-in for BlurView's algorithm type (see BlurView).
package eightbitlab.com.blurview;

public interface BlurAlgorithm {
}
