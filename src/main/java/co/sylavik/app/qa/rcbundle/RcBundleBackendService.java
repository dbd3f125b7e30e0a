package co.sylavik.app.qa.rcbundle;

import co.sylavik.shared.qa.rcbundles.data.RcBundleJson;
import co.sylavik.shared.qa.rcbundles.data.RcBundleListJson;
import co.sylavik.shared.qa.rcbundles.data.ShareBundleResponseJson;
import co.sylavik.shared.qa.rcbundles.data.StoreRcBundleRequestJson;

import ni0.a_2;
import ni0.f_2;
import ni0.k_2;
import ni0.o_2;
import ni0.s_2;

import tasks.Task;

public interface RcBundleBackendService {
    /**
     * Only addRcBundle takes a request object, and only it also declares a JSON Content-Type; the
     * other calls send just the auth header.
     */
    @k_2({"Content-Type: application/json", "Auth-Header: "})
    @o_2("addRcBundle")
    Task<ShareBundleResponseJson> addRcBundle(@a_2 StoreRcBundleRequestJson storeRcBundleRequestJson);

    @k_2({"Auth-Header: "})
    @f_2("getLastRcBundles")
    Task<RcBundleListJson> getLastRcBundles();

    @k_2({"Auth-Header: "})
    @f_2("getRcBundle/{id}")
    Task<RcBundleJson> getRcBundleById(@s_2("id") String id);
}
