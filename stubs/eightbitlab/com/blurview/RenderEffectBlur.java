// Stand-in for BlurView's RenderEffect algorithm (see BlurView): no rendering.
package eightbitlab.com.blurview;

public class RenderEffectBlur implements BlurAlgorithm {
}
