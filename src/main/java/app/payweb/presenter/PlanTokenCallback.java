/*
 * Serves PayWebPresenter in two roles. As a task step, transform rewrites the url's plan parameter
 * to the billing id. As a consumer, accept stores a fetched string into the presenter, with the
 * field chosen by type.
 */
package app.payweb.presenter;

import callbacks.Consumer2;
import callbacks.ResultListener;
import java.util.ArrayList;
import java.util.Iterator;
import query.QueryParam;
import tasks.Task;
import uri.UriBuilder;

public final class PlanTokenCallback implements Consumer2, ResultListener {
    public final PayWebPresenter presenter;
    public final int type;

    public PlanTokenCallback(PayWebPresenter payWebPresenter, int i) {
        this.type = i;
        this.presenter = payWebPresenter;
    }

    @Override
    public final Object transform(Object obj) {
        UriBuilder uriBuilder = (UriBuilder) obj;
        PayWebPresenter payWebPresenter = this.presenter;
        // Type has no effect here. Every plan entry is removed and one holding
        // billingManager.resolveId of the value getQueryParam returned is appended, so the url
        // ends with a single plan. For example, plan=gold becomes plan=resolveId("gold") at the
        // end; with no plan, the url is returned unchanged.
        String queryParam = uriBuilder.getQueryParam("plan");
        if (queryParam != null) {
            String resolvedPlan = payWebPresenter.billingManager.resolveId(queryParam);
            if (uriBuilder.queryParams == null) {
                uriBuilder.queryParams = new ArrayList<>();
            }
            if (!uriBuilder.queryParams.isEmpty()) {
                Iterator it = uriBuilder.queryParams.iterator();
                while (it.hasNext()) {
                    if (((QueryParam) it.next()).getName().equals("plan")) {
                        it.remove();
                    }
                }
            }
            uriBuilder.queryParams.add(new QueryParam("plan", resolvedPlan));
            uriBuilder.rawQuery = null;
            uriBuilder.schemeSpecificPart = null;
        }
        return Task.forResult(uriBuilder);
    }

    @Override
    public final void accept(Object obj) {
        // Type 1 stores the purchase request id; every other type, such as the 2 used in
        // loadPrerequisites, stores the custom auth token.
        switch (this.type) {
            case 1:
                this.presenter.purchaseRequestId = (String) obj;
                return;
            default:
                this.presenter.customAuthToken = (String) obj;
                return;
        }
    }
}
