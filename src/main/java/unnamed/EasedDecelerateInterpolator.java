/*
 * Maps animation progress through two arctangent pieces meeting at input 0.4 with output 0.6,
 * giving 0 at input 0 and 1 at input 1, with output clipped to 1.
 */
package unnamed;

import android.view.animation.AccelerateDecelerateInterpolator;

public class EasedDecelerateInterpolator extends AccelerateDecelerateInterpolator
{

	@Override
	public float getInterpolation(float input)
	{
		float output = 0.0f;

		float k = (float) (0.6 / Math.atan(0.4));
		float k2 = (float) (0.4 / Math.atan(0.6));

		if (input < 0.4)
		{
			output = (float) (k * Math.atan(input - 0.4) + 0.6);
		}
		else
		{
			// Blend the factor from k at 0.4 towards k2 at 1.0
			float slope = k2 * ((input - 0.4f) * 5.0f / 3.0f) + (5.0f / 3.0f - input * 5.0f / 3.0f) * k;
			output = (float) (slope * Math.atan(input - 0.4) + 0.6);
		}

		return output > 1 ? 1 : output;
	}

}
