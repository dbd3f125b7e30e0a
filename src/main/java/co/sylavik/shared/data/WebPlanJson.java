package co.sylavik.shared.data;

/**
 * A plan sold on the web, as the plans API returns it (parsed by Gson): its code, its pricing and
 * an optional trial given as a unit ("years", "months", "days") and a length.
 */
public class WebPlanJson {
    private String code;
    private Pricing pricing;
    private String trialUnit;
    private Integer trialLength;

    public String getCode() {
        return code;
    }

    public Pricing getPricing() {
        return pricing;
    }

    public String getTrialUnit() {
        return trialUnit;
    }

    public Integer getTrialLength() {
        return trialLength;
    }

    public static class Pricing {
        private String currency;
        private double unitAmount;
        private double setupFee;

        public String getCurrency() {
            return currency;
        }

        public double getUnitAmount() {
            return unitAmount;
        }

        public double getSetupFee() {
            return setupFee;
        }
    }
}
