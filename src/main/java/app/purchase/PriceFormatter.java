/*
 * Computes and formats a plan price from a loaded product list, falling back to user settings when
 * the product is absent. initWith2 must supply the client, products and a two-decimal format, and
 * idOrAlias must be set before any price or currency call; checkInitialized enforces this.
 * priceFor looks up the resolved id among the products and divides by divisor, or otherwise
 * derives a base value from settings. It can then rewrite the value through a JEXL formula before
 * scaling it to the per-unit amount that its argument selects. formattedPrice feeds
 * priceFor(quantity) into formatAmount, whose flags choose whole numbers, cents only, or the
 * decimal format.
 */
package app.purchase;

import app.shake.CommonUtils;
import text.StringUtils;
import co.sylavik.shared.billing.BillingClient;
import co.sylavik.shared.billing.Product;

import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.jexl3.JexlArithmetic;
import org.apache.commons.jexl3.JexlBuilder;

public final class PriceFormatter
{

	/**
	 * Divides a found product's price in priceFor; when it is 1, a settings-based fallback is
	 * multiplied up by period length instead.
	 */
	public int divisor;
	/**
	 * Example: price 9.99 with formula "*2" builds the script "9.99*2", which evaluates to 19.98.
	 */
	public String formula;
	public String idOrAlias;
	public DecimalFormat priceFormat;
	public List<Product> products;
	public BillingClient purchaseManager;
	/**
	 * Passed to priceFor by formattedPrice; the default 1 matches none of the per-unit division
	 * cases, so the period price is kept.
	 */
	public int quantity;
	public boolean showDecimalsOnly;
	public boolean wholeNumbers;

	public PriceFormatter()
	{

		quantity = 1;
		divisor = 1;
	}

	/**
	 * Returns the currency of the first product whose id equals the resolved id ignoring case; if
	 * no product matches, the settings value from getCity is returned instead.
	 */
	public final String currencySymbol()
	{
		checkInitialized();
		String s = purchaseManager.resolveId(idOrAlias);
		java.util.Iterator iterator = products.iterator();
		do
		{
			if(!iterator.hasNext())
			{
				break;
			}
			Product product1 = (Product)iterator.next();
			if(!product1.productId.equalsIgnoreCase(s))
			{
				continue;
			}
			s = product1.currency;
			return s;
		} while(true);
		s = purchaseManager.userSettings.getCity();
		return s;
	}

	public final String formatAmount(double d)
	{
		if(wholeNumbers)
		{
			// The cast truncates toward zero, so 9.99 gives "9" and -1.5 gives "-1".
			return Long.toString((long)d);
		}
		if(showDecimalsOnly)
		{
            String s = String.format("%,.2f", new Object[] {
                    Double.valueOf(d)
            });
            // Keeps the last two characters of the two-decimal text, which are the cents: 1234.5
            // formats as "1,234.50" and yields "50".
            return s.substring(s.length() - 2);
		} else
		{
            // formatAmount does not call checkInitialized, so priceFormat must already be set by
            // initWith2.
            return priceFormat.format(d);
		}
	}

	public final String formattedPrice()
	{
		return formatAmount(priceFor(quantity));
	}

	public final double priceFor(int i)
	{
		checkInitialized();
		Double double3;
		String s;
		int j;
		// The resolved id is used for the product lookup and for every settings check below.
		s = resolvedId();
		j = divisor;
		double3 = null;
		Iterator iterator = products.iterator();
		do
		{
			if(!iterator.hasNext())
			{
				break;
			}
			Product product1 = (Product)iterator.next();
			if(!product1.productId.equalsIgnoreCase(s))
			{
				continue;
			}
			// The first case-insensitive match wins; for example, 59.99 with divisor 3 gives
			// 19.9967 before formatting.
			double3 = Double.valueOf(product1.price / (double)j);
			break;
		} while(true);
		// No product matched, so the base value comes from the first settings check that accepts
		// the id, with getVolume as the last resort.
		if(double3 == null)
		{
			UserSettings usersettings = purchaseManager.userSettings;
			if (usersettings.isVisited(s))
            {
                double3 = Double.valueOf(usersettings.getBalance());
            }
            else
            if (usersettings.hasCompleted(s))
            {
                double3 = Double.valueOf(usersettings.getScore());
            }
            else
            if (usersettings.hasKey(s))
            {
                double3 = Double.valueOf(usersettings.getLimit());
            }
            else
            if (usersettings.hasSeen(s))
            {
                double3 = Double.valueOf(usersettings.getProgress());
            }
            else
            if (usersettings.isSet(s))
            {
                double3 = Double.valueOf(usersettings.getRating());
            }
            else
            {
                double3 = Double.valueOf(usersettings.getVolume());
            }
            // Scaling applies only when divisor is 1: keyed ids are multiplied by 3, semester ids
            // by 6 and yearly ids by 12, so a yearly fallback of 4.99 becomes 59.88.
            if(divisor == 1)
            {
                if(usersettings.hasKey(s))
                {
                    double3 = Double.valueOf(double3.doubleValue() * 3D);
                } else
                if(purchaseManager.isSemester(s))
                {
                    double3 = Double.valueOf(double3.doubleValue() * 6D);
                } else
                if(purchaseManager.isYearly(s))
                {
                    double3 = Double.valueOf(double3.doubleValue() * 12D);
                }
            }
        }
        // Runs after the divisor or fallback scaling and before the per-unit division below.
        if(!StringUtils.isEmpty(formula))
        {
            // The formula is appended to the price and evaluated as a JEXL script
            Object obj = (new StringBuilder()).append(double3).append(formula).toString();
            // The strict arithmetic result is turned into text and parsed back, so a non-numeric
            // script result makes Double.valueOf throw NumberFormatException.
            JexlArithmetic jexlarithmetic = new JexlArithmetic(true);
            obj = (new JexlBuilder()).arithmetic(jexlarithmetic).create().createScript(((String) (obj))).execute(null).toString();
            double3 = Double.valueOf(((String) (obj)));
        }
        double d = double3.doubleValue();
        // Ids that isVisited accepts are never divided; otherwise the first matching period rule
        // divides only when the argument is 3 or 2.
        if(!purchaseManager.userSettings.isVisited(s))
        {
            if(purchaseManager.userSettings.hasCompleted(s))
            {
                if(i == 2)
                {
                    // For ids that hasCompleted accepts, only argument 2 divides (by 4); argument
                    // 3 leaves the value unchanged.
                    d = d / 4D;
                }
            } else
            if(purchaseManager.userSettings.hasKey(s))
            {
                if(i == 3)
                {
                    d = d / 3D;
                } else
                if(i == 2)
                {
                    d = d / 12D;
                }
            } else
            if(purchaseManager.isSemester(s))
            {
                if(i == 3)
                {
                    d = d / 6D;
                } else
                if(i == 2)
                {
                    d = d / 24D;
                }
            } else
            if(purchaseManager.isYearly(s))
            {
                if(i == 3)
                {
                    d = d / 12D;
                } else
                if(i == 2)
                {
                    // Divides by the highest week number of the clock's current week-year, 52 or
                    // 53, so 104.00 gives 2.00 in a 52-week year.
                    d = d / (double)purchaseManager.clock.now().weekOfWeekyear().getMaximumValue();
                }
            }
        }
        return d;
	}

	public final String resolvedId()
	{
		checkInitialized();
		return purchaseManager.resolveId(idOrAlias);
	}

	/**
	 * Checks each prerequisite in turn with a message naming the missing one; client, products and
	 * format come from initWith2, and the id from idOrAlias.
	 */
	public final void checkInitialized()
	{
		CommonUtils.checkNotNullMessage(purchaseManager, "[purchaseManager == null] use initWith() before using get()");
		CommonUtils.checkNotNullMessage(products, "[products == null] use initWith() before using get()");
		CommonUtils.checkNotNullMessage(priceFormat, "[priceFormat == null] use initWith() before using get()");
		CommonUtils.checkNotNullMessage(idOrAlias, "[idOrAlias == null] no product id or alias specified. Use id()");
	}

    /**
     * Stores the given list reference and builds a new format fixed at two fraction digits,
     * replacing any earlier one; idOrAlias is left unset.
     */
    public final void initWith2(BillingClient purchaseManager2, List<Product> products2) {
        purchaseManager = purchaseManager2;
        products = products2;
        priceFormat = new DecimalFormat();
        priceFormat.setMinimumFractionDigits(2);
        priceFormat.setMaximumFractionDigits(2);
    }
}
