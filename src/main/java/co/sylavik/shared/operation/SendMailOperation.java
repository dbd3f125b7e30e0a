/*
 * Sends a named mail template through a backend function for the current user, merged with a
 * snapshot of user, identity, device and profile traits. call() first checks that a template name
 * and a stored email exist. It then chooses an auth step: a completed task when the user is
 * already anonymous or authenticated, or an anonymous sign-in otherwise. It builds the data map
 * from the operation's own data plus the collected traits and chains sendTemplate after the auth
 * task with onSuccessTask. Only templateName and data are persisted and compared; the four
 * collaborators are transient and injected through setters.
 */
package co.sylavik.shared.operation;

import analytics.UserTraitsBuilder;
import app.storage2.UserStorage;
import auth.UserAuthManager;
import com.google.common.base.Preconditions;
import text.StringUtils;
import co.sylavik.shared.data.source.remote.ApiException;
import co.sylavik.shared.data.source.remote.FunctionApi;
import co.sylavik.shared.operation.base.Operation;
import co.sylavik.shared.operation.base.OperationPriority;
import co.sylavik.shared.util.MiscUtils;
import co.sylavik.shared.util.PropertyMap;
import traits.DeviceInfoSource;
import traits.ProfileInfoSource;
import traits.UserInfoSource;
import tasks.Task;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class SendMailOperation extends Operation {

    String templateName;
    Map<String, Object> data;

    private transient UserTraitsBuilder traitsBuilder;
    private transient UserStorage userStorage;
    private transient UserAuthManager userAuthManager;
    private transient FunctionApi functionApi;

    @Override
    public OperationPriority getPriority() {
        return OperationPriority.HIGH;
    }

    @Override
    public boolean shouldReRunOnThrowable(Throwable throwable) {
        return throwable instanceof ApiException;
    }

    @Override
    public void call() throws Exception {
        // Both checks run before any sign-in or collection. Guava throws NullPointerException or
        // IllegalStateException here, and neither is an ApiException, so such a failure is not
        // rerun.
        Preconditions.checkNotNull(templateName, "templateName==null");
        Preconditions.checkState(!StringUtils.isEmpty(userStorage.getUserMail()), "email==null");
        Task<Void> authTask = userAuthManager.isAnonymous() || userAuthManager.isAuthenticated() ? Task.forResult(null) : userAuthManager.signInAnonymously();
        // This is a fresh local map, so call() never modifies the persisted data field.
        Map<String, Object> data = new HashMap<>();
        if (this.data != null) {
            data.putAll(this.data);
        }

        final UserTraitsBuilder traitsBuilder = this.traitsBuilder;
        // The collector is an inner instance bound to this traits builder. Its collect calls fill
        // collector.properties, which the block below then extends in place.
        final UserTraitsBuilder.PropertyCollector collector = traitsBuilder.new PropertyCollector();
        collector.collectUser();
        collector.collectIdentity();
        collector.collectDevice();
        final PropertyMap map = collector.properties;
        {
            // Trait chunks from the device, user and profile sources, plus the user's tracker
            // params, are added to the same map before the remaining collect steps run.
            traitsBuilder.putTraitChunks(new DeviceInfoSource(traitsBuilder.deviceStore), map);
            final UserStorage user = traitsBuilder.user;
            traitsBuilder.putTraitChunks(new UserInfoSource(user), map);
            traitsBuilder.putTraitChunks(new ProfileInfoSource(user), map);
            map.putAll(user.getTrackerParams());
        }
        collector.collectDbInit();
        collector.collectFacebook();
        // Traits are copied after the operation's own data, so a trait overrides a caller value
        // with the same key. For example, data "plan" -> "basic" plus trait "plan" -> 5 ends as
        // "plan" -> "5". Null trait values are skipped and leave the caller value in place.
        map.forEach((key, value) -> putIfNotNull(data, key, value));

        MiscUtils.getResult(authTask
                .onSuccessTask(task -> sendTemplate(data, task)));


    }


    /**
     * Stores value.toString(), so every trait value reaches the request as a string. Values copied
     * from data keep their original type.
     */
    static void putIfNotNull(Map map, String key, Object value) {
        if (value != null) {
            map.put(key, value.toString());
        }
    }

    /**
     * The incoming task's result is not used. The request carries the template name, the user's id
     * and email, the display name with null as the fallback, and the merged map.
     */
    private Task sendTemplate(Map map, Task task) throws Exception {
        return functionApi.postBackendLog(templateName, userStorage.getUserId(), userStorage.getUserMail(), userStorage.getDisplayNameOr(null), map);
    }

    /** The send step of the chain, for OnboardingContinuation kind 8. */
    public static Task sendMailTemplate(SendMailOperation operation, Map map, Task task) throws Exception {
        return operation.sendTemplate(map, task);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses exact class comparison, so a subclass instance is never equal. templateName must be
        // non-null here, while data may be null.
        if (o == null || getClass() != o.getClass()) return false;
        SendMailOperation that = (SendMailOperation) o;
        return templateName.equals(that.templateName) && Objects.equals(data, that.data);
    }

    @Override
    public int hashCode() {
        return Objects.hash(templateName, data);
    }


    @Override
    public String toString() {
        return "SendMailOperation{" +
                "templateName='" + templateName + '\'' +
                "data='" + data + '\'' +
                '}';
    }

    public SendMailOperation(MailBuilder builder) {
        templateName = builder.templateName;
        data = builder.data;
    }

    public static final class MailBuilder {
        public String templateName;
        public Map<String, Object> data;
    }


    /**
     * Creates builder to build {@link SendMailOperation}.
     *
     * @return created builder
     */
    public static MailBuilder newBuilder() {
        return new MailBuilder();
    }

    public SendMailOperation() {
    }

    public void setTraitsBuilder(UserTraitsBuilder traitsBuilder) {
        this.traitsBuilder = traitsBuilder;
    }

    public void setUserStorage(UserStorage userStorage) {
        this.userStorage = userStorage;
    }

    public void setUserAuthManager(UserAuthManager userAuthManager) {
        this.userAuthManager = userAuthManager;
    }

    public void setFunctionApi(FunctionApi functionApi) {
        this.functionApi = functionApi;
    }
}
