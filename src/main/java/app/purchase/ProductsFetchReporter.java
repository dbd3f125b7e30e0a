/*
 * Logs a "Products Fetch Failed" analytics event tagged with the given screen and action.
 */
package app.purchase;

import analytics.Analytics;
import analytics.AnalyticsTracker;
import co.sylavik.shared.billing.BillingClientException;

public final class ProductsFetchReporter
{

	public final AnalyticsTracker analytics;

	public ProductsFetchReporter(AnalyticsTracker analyticstracker)
	{
		analytics = analyticstracker;
	}

	public final void reportFetchFailure(Exception exception, String s, String s1)
	{
		Analytics.EventProperties eventproperties = new Analytics.EventProperties("Screen", s, "Action", s1);
		// Only billing client exceptions add their code and name; any other exception type is
		// reported without those details.
		if(exception instanceof BillingClientException)
		{
			BillingClientException billingclientexception = (BillingClientException)exception;
			eventproperties.put("Code", billingclientexception.code);
			eventproperties.put("Name", billingclientexception.name);
		}
		analytics.trackEventLogged("Products Fetch Failed", eventproperties);
	}
}
