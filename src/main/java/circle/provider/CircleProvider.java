/*
 * Contract for supplying the list of ChallengeConfig circles.
 */
package circle.provider;

import app.challenge4.ChallengeConfig;

import java.util.List;

public interface CircleProvider {

    List<ChallengeConfig> getCircles();

}
