/*
 * Reports an application error to a backend function, sending the message, tag, stack trace,
 * exception message, app version and platform it was built with. The constructor copies these
 * values from an ErrorBuilder into the operation's own fields, which form the persisted part and
 * define equality. The device-info provider, function API and user storage are transient and must
 * be injected before call(). call() derives a numeric id from message and tag, picks the platform,
 * reads the stored remote-config version and sends everything in one request, rerunning only on
 * ApiException.
 */
package co.sylavik.shared.operation;

import app.language.LanguageSettingsScreen;
import app.storage2.UserStorage;
import text.StringUtils;
import co.sylavik.shared.data.source.remote.ApiException;
import co.sylavik.shared.data.source.remote.FunctionApi;
import co.sylavik.shared.operation.base.Operation;
import co.sylavik.shared.operation.base.OperationPriority;
import co.sylavik.shared.util.MiscUtils;

import java.util.Objects;

public class SendErrorOperation extends Operation {
    /**
     * message and tag must be non-null, because call(), equals and hashCode dereference both
     * without checks. The other four fields may be null.
     */
    private String message;
    private String tag;
    private String stacktrace;
    private String exceptionMessage;
    private String appVersion;
    private String platform;

    private transient LanguageSettingsScreen deviceInfoProvider;
    private transient FunctionApi functionApi;
    private transient UserStorage userStorage;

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
        // The id is 31 * (31 * message.hashCode() + tag.hashCode()) plus a fixed platform term,
        // computed in wrapping int arithmetic, so it can be negative. The same message and tag
        // always give the same id, whatever the platform field holds.
        int id = message.hashCode();
        id = 31 * id + tag.hashCode();
        deviceInfoProvider.onResume();
        // -861391249 is "android".hashCode()
        id = 31 * id - 861391249;
        final String platform;
        // A platform set on the builder wins; a null or empty one falls back to the fixed value.
        if (StringUtils.isNotEmpty(this.platform)) {
            platform = this.platform;
        } else {
            deviceInfoProvider.onResume();
            platform = "android";
        }
        // The remote-config version is read from user storage under "rcVersion" and defaults to an
        // empty string when nothing is stored.
        MiscUtils.getResult(functionApi.createSubscription(Integer.toString(id), tag,
                message, platform,
                userStorage.preferences.getString("rcVersion", ""),
                exceptionMessage,
                stacktrace,
                appVersion
        ));


    }

    /**
     * Compares all six persisted fields, matching hashCode, so two reports that differ only in
     * their stack trace are distinct operations.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SendErrorOperation)) return false;

        SendErrorOperation that = (SendErrorOperation) o;

        if (!message.equals(that.message)) return false;
        if (!tag.equals(that.tag)) return false;
        if (!Objects.equals(stacktrace, that.stacktrace))
            return false;
        if (!Objects.equals(exceptionMessage, that.exceptionMessage))
            return false;
        if (!Objects.equals(appVersion, that.appVersion))
            return false;
        return Objects.equals(platform, that.platform);

    }

    @Override
    public int hashCode() {
        int result = message.hashCode();
        result = 31 * result + tag.hashCode();
        result = 31 * result + (stacktrace != null ? stacktrace.hashCode() : 0);
        result = 31 * result + (exceptionMessage != null ? exceptionMessage.hashCode() : 0);
        result = 31 * result + (appVersion != null ? appVersion.hashCode() : 0);
        result = 31 * result + (platform != null ? platform.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SendErrorOperation{" +
                "message='" + message + '\'' +
                ", tag='" + tag + '\'' +
                ", stacktrace='" + stacktrace + '\'' +
                ", exceptionMessage='" + exceptionMessage + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", platform='" + platform + '\'' +
                '}';
    }

    /**
     * Copies the builder's fields one by one, so reassigning a builder field afterwards does not
     * change this operation.
     */
    public SendErrorOperation(ErrorBuilder builder) {
        message = builder.message;
        tag = builder.tag;
        stacktrace = builder.stacktrace;
        exceptionMessage = builder.exceptionMessage;
        appVersion = builder.appVersion;
        platform = builder.platform;
    }


    /**
     * A plain holder with public fields and no validation; callers fill it directly and pass it to
     * the constructor.
     */
    public static final class ErrorBuilder {
        public String message;
        public String tag;
        public String stacktrace;
        public String exceptionMessage;
        public String appVersion;
        public String platform;
    }

    /**
     * Creates builder to build {@link SendErrorOperation}.
     *
     * @return created builder
     */
    public static ErrorBuilder newBuilder() {
        return new ErrorBuilder();
    }

    /**
     * The no-argument constructor leaves every field null, so message and tag must be populated
     * before call(), equals or hashCode are used.
     */
    public SendErrorOperation() {
    }

    public void setDeviceInfoProvider(LanguageSettingsScreen deviceInfoProvider) {
        this.deviceInfoProvider = deviceInfoProvider;
    }

    public void setFunctionApi(FunctionApi functionApi) {
        this.functionApi = functionApi;
    }

    public void setUserStorage(UserStorage userStorage) {
        this.userStorage = userStorage;
    }
}
