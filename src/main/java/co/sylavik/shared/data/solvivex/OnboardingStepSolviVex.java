/*
 * Configures an onboarding step that shows a grid of SolviVexDataConfig items for the user to
 * select, with texts, colors, layout and selection limits. Several getters substitute defaults:
 * the column count falls back to 2 and the minimum selection count to 0. The display list comes
 * from getOrderedData, which prefers a list supplied through setOrderedData over the configured
 * data. The randomizeDataOrder flag is only exposed here; nothing in this class reorders items.
 * validate checks the required fields and allows at most one of the minimum and maximum selection
 * limits to be in use.
 */
package co.sylavik.shared.data.solvivex;

import app.shake.CommonUtils;

import co.sylavik.shared.data.OnboardingStep;

import java.util.List;

public class OnboardingStepSolviVex extends OnboardingStep {

    public static final String LABEL = "solvivex";

    private String title;
    private String subtitle = "";
    private String buttonText;
    private String key;
    /**
     * Null means there is no maximum; a value of zero is refused by validate.
     */
    private Integer maximumSelectionCount;
    private Integer minimumSelectionCount;
    private Integer columnCount;
    private List<SolviVexDataConfig> data;
    /**
     * Null until setOrderedData is called.
     */
    private List<SolviVexDataConfig> randomOrderedData;

    private boolean randomizeDataOrder;
    private boolean bottomBarBlur;
    private boolean darkScrim;

    private String titleColor;
    private String subtitleColor;
    private String backgroundColor;
    private String backgroundImage;

    private String bottomViewColor;
    private String bottomButtonColor;
    private String bottomButtonTextColor;
    private String selectionColor;
    private String progressBarColor;

    private TextAlignment textAlignment;

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public String getBottomButtonColor() {
        return bottomButtonColor;
    }

    public String getBottomButtonTextColor() {
        return bottomButtonTextColor;
    }

    public String getBottomViewColor() {
        return bottomViewColor;
    }

    public String getButtonText() {
        return buttonText;
    }

    public Integer getColumnCount() {
        // Only 2 and 3 are honoured: null, 1 or 4 all yield 2, while 3 is returned as is.
        if (columnCount == null || (columnCount != 2 && columnCount != 3)) {
            return 2; // default
        }
        return columnCount;
    }

    public List<SolviVexDataConfig> getData() {
        return data;
    }

    public String getKey() {
        return key;
    }

    public Integer getMaxSelectionCount() {
        return maximumSelectionCount;
    }

    public Integer getMinimumSelectionCount() {
        // A missing minimum reads as 0, which validate treats as no minimum.
        return minimumSelectionCount != null ? minimumSelectionCount : 0;
    }

    public List<SolviVexDataConfig> getOrderedData() {
        // Calling setOrderedData with null reverts to the configured data order.
        return randomOrderedData == null ? data : randomOrderedData;
    }

    public String getProgressBarColor() {
        return progressBarColor;
    }

    public boolean getRandomizeDataOrder() {
        return randomizeDataOrder;
    }

    public String getSelectionColor() {
        return selectionColor;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSubtitleColor() {
        return subtitleColor;
    }

    public TextAlignment getTextAlignment() {
        return textAlignment;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleColor() {
        return titleColor;
    }

    @Override
    public String getType() {
        return LABEL;
    }

    public boolean hasBottomBarBlur() {
        return bottomBarBlur;
    }

    public boolean hasDarkScrim() {
        return darkScrim;
    }

    public void setOrderedData(List<SolviVexDataConfig> orderedData) {
        this.randomOrderedData = orderedData;
    }

    @Override
    public void validate() throws RuntimeException {
        CommonUtils.checkNotNullFormat(key, "expected a non-null reference for %s", "key");
        CommonUtils.checkNotNullFormat(title, "expected a non-null reference for %s", "title");
        CommonUtils.checkNotNullFormat(subtitle, "expected a non-null reference for %s", "subtitle");
        // data must be non-null at this point, since isEmpty is called on it directly.
        CommonUtils.checkArgumentMessage(!data.isEmpty(), "expected not empty data list");
        // Null passes and any non-zero value passes, so only exactly 0 is refused.
        CommonUtils.checkArgumentMessage(
                maximumSelectionCount == null || maximumSelectionCount != 0,
                "maximumSelectionCount have to be bigger than 0"
        );
        // Passes unless a positive minimum and a positive maximum are both set: min 2 with max 5
        // fails, min 2 with a null max passes, and min 0 (or null) with max 5 passes.
        CommonUtils.checkArgumentMessage(getMinimumSelectionCount() <= 0 ||
                maximumSelectionCount == null ||
                maximumSelectionCount <= 0, "expected to use minimumSelectionCount or maximumSelectionCount, not both");
    }
}
