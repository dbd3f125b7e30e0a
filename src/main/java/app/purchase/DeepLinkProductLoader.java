/*
 * Continuation that turns a deep link string into an asynchronous product load through the
 * BillingClient, choosing its path by kind. Kind 0 parses the link as a pay deep link, resolves
 * one product id and its secondary id, loads them through the client's trial handler and passes
 * the result to a TaskDispatcher. Any other kind scans the link text for known plan names, loads
 * each distinct match through a PlanResolver, waits for all loads, then filters and resolves the
 * combined result. The incoming task is not read; only the constructor fields drive the work.
 */
package app.purchase;

import app.async.TaskContinuation;
import text.StringUtils;
import co.sylavik.shared.Ln;
import co.sylavik.shared.billing.BillingClient;
import co.sylavik.shared.util.RuntimeAssert;
import deeplink.PayDeepLink;
import plans.PlanResolver;
import app.links.LinkResolution;
import plans.ResultFilter;
import onboarding3.TaskDispatcher;
import tasks.Continuation;
import tasks.Task;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DeepLinkProductLoader
	implements Continuation
{

	/**
	 * Selects the branch in then: 0 handles a single pay deep link, and any other value scans for
	 * plan names.
	 */
	public final int kind;
	public final String link;
	public final BillingClient purchaseManager;

	public DeepLinkProductLoader(BillingClient purchasemanager, String s, int i)
	{
		kind = i;
		purchaseManager = purchasemanager;
		link = s;
	}

    @Override
    public final Object then(Task task)
    {
        BillingClient billingclient = this.purchaseManager;
        String link1 = link;
        switch (this.kind)
        {
        case 0:
        {
            // Dereferences the client so that a null client throws NullPointerException here,
            // outside the try below.
            billingclient.getClass();
            Task taskLoad;
            try
            {
                // A malformed link makes parseOrThrow throw, which lands in the catch; the raw
                // alias or id is kept for the dispatcher as well as resolved.
                String productId = PayDeepLink.parseOrThrow(link1).productAliasOrId;
                String id = billingclient.resolveId(productId);
                String skuType = billingclient.getSecondaryProductId(id);
                taskLoad = billingclient.trialHandler.loadProducts(id, skuType)
                        .continueWith(new TaskDispatcher(2, link1, productId, skuType));
            }
            catch (Exception e)
            {
                Ln.e("PurchaseManager", "Invalid deeplink: %s", link1);
                // A bad link yields an already completed task holding a LinkResolution flagged
                // false, so the caller gets a task instead of an exception.
                taskLoad = Task.forResult(new LinkResolution(link1, false));
            }
            return taskLoad;
        }
        default:
        {
            PlanResolver resolver = new PlanResolver(billingclient.trialHandler, billingclient);
            RuntimeAssert.assertInBackground();
            final ArrayList results = new ArrayList<>();
            // Twelve plan names in monthly, semester and annual groups, each in normal, discount,
            // web normal and web discount variants, joined into one alternation.
            ArrayList<String> skus = new ArrayList<>();
            ArrayList<String> monthly = new ArrayList<>();
            monthly.add("normalmonthly");
            monthly.add("discountmonthly");
            monthly.add("webnormalmonthly");
            monthly.add("webdiscountmonthly");
            skus.addAll(monthly);
            ArrayList<String> semester = new ArrayList<>();
            semester.add("normalsemester");
            semester.add("discountsemester");
            semester.add("webnormalsemester");
            semester.add("webdiscountsemester");
            skus.addAll(semester);
            ArrayList<String> annual = new ArrayList<>();
            annual.add("normalannual");
            annual.add("discountannual");
            annual.add("webnormalannual");
            annual.add("webdiscountannual");
            skus.addAll(annual);
            // Flag 2 is Pattern.CASE_INSENSITIVE
            Pattern pattern = Pattern.compile(StringUtils.join(skus, "|"), 2);
            // The pattern is not anchored, so a plan name matches anywhere in the link, including
            // inside longer text.
            Matcher matcher = pattern.matcher(link1);
            final ArrayList<String> intents = new ArrayList<>();
            while (matcher.find())
            {
                // Lowercasing before the duplicate check merges case variants, so "DiscountAnnual"
                // and "discountannual" in one link lead to a single load.
                String matcherString = matcher.group().toLowerCase();
                if (!intents.contains(matcherString))
                {
                    intents.add(matcherString);
                }
            }

            // Each distinct name is resolved to an id and secondary id and loaded, with the load
            // tasks collected in first-match order.
            for (String s : intents)
            {
                BillingClient client = resolver.purchaseManager;
                String id = client.resolveId(s);
                String skuType = client.getSecondaryProductId(id);
                results.add(resolver.productLoader.loadProducts(id, skuType));
            }

            // ResultFilter receives the same task list that is awaited, and the resolver and
            // original link go to the final step.
            return Task.whenAllResult(results)
                    .onSuccess(new ResultFilter(results, 0))
                    .onSuccess(new TaskContinuation(5, resolver, link1));
        }
        }
    }
}
