/*
 * Predefined post for a circle: post text plus a string-to-string map of survey answers, where
 * validate checks only postText with checkNotEmpty and leaves surveyAnswers unchecked.
 */
package co.sylavik.shared.feature.circles.config.data.model;

import app.shake.CommonUtils;

import co.sylavik.shared.data.Validatable;

import java.util.Map;

public class PredefinedCirclePostJson implements Validatable {
    private String postText;

    private Map<String, String> surveyAnswers;

    public String getPostText() {
        return postText;
    }

    public Map<String, String> getSurveyAnswers() {
        return surveyAnswers;
    }

    @Override
    public void validate() throws RuntimeException {
        CommonUtils.checkNotEmpty(postText);
    }
}
