/*
 * Builds the chatbot support script for the feedback screen and packages a diagnostic report for
 * sending. prepareReport reads a reserved script key and stacks placeholder values from the user's
 * subscription and purchase records into a chain of keyword resolvers. It runs the fetched script
 * through that chain and hands the outcome to a SwitchingCallback of type 0, whose accept shows it
 * through EmailDisplayAction mode 0. sendReport copies the app database into a per-id report
 * folder, rewrites descriptions in that copy, gathers config and log files, and queues one send
 * operation carrying their paths. The two methods share no state.
 */
package app.support2;

import app.circles.data.ScriptResolver;
import app.datetime.DateTimeComparisons;
import app.keyword.MapKeywordResolver;
import app.storage2.BaseStorage;
import app.storage2.UserStorage;

import co.sylavik.shared.data.Note;
import co.sylavik.shared.mvp.profile.domain.FreshbotScriptProvider;
import co.sylavik.shared.operation.OperationQueue;
import co.sylavik.shared.operation.feedback.UserFeedbackBuilder;
import co.sylavik.shared.operation.feedback.chatbot.ChatbotFeedbackJson;
import co.sylavik.shared.operation.feedback.chatbot.ChatbotFeedbackSendOperation;

import com.yahoo.squidb.data.SquidDatabase;

import app.presenter2.SwitchCallback;

import filestore.FileStore;

import java.util.ArrayList;
import java.util.Optional;


import org.joda.time.DateTime;

import resolvers.KeywordFunction;

import tasks.Task;

import text.StringUtils;
import com.yahoo.squidb.sql.Criterion;
import com.yahoo.squidb.sql.Property;

public final class ChatbotFeedbackPresenter extends FeedbackPresenterBase {
    /**
     * Source of the reserved script, the script itself and the user, preference, clock and content
     * stores that fill its placeholders.
     */
    public final FreshbotScriptProvider scriptProvider;
    public final OperationQueue operations;
    /**
     * Supplies the file store, databases and log collection used to assemble the report folder.
     */
    public final UserFeedbackBuilder feedbackCollector;

    public ChatbotFeedbackPresenter(FreshbotScriptProvider freshbotScriptProvider, OperationQueue operationQueue, UserFeedbackBuilder userFeedbackBuilder) {
        this.scriptProvider = freshbotScriptProvider;
        this.operations = operationQueue;
        this.feedbackCollector = userFeedbackBuilder;
    }

    @Override // app.support2.FeedbackPresenterBase
    public final void prepareReport() {
        Task task;
        FreshbotScriptProvider freshbotScriptProvider = this.scriptProvider;
        // When the reserved script is empty, the task resolves at once to an empty Optional: no
        // resolver chain is built, no script is fetched, and type 0 then shows no email.
        String reservedScript = freshbotScriptProvider.scriptRepository.getString("reserved_script_chatbot");
        if (StringUtils.isEmpty(reservedScript)) {
            task = Task.forResult(Optional.empty());
        } else {
            // Each MapKeywordResolver below wraps the one before it with one placeholder and its
            // value, so the last one carries this report-source pair plus six more.
            MapKeywordResolver g = freshbotScriptProvider.contentRepository.withKeyword("{{REPORT_SOURCE}}", "In-App bot");
            UserStorage userStorage = freshbotScriptProvider.subscription;
            String subscriptionSource;
            // First match wins. A non-premium user gets "-". Otherwise the user source is tested
            // for "work_", then for each partner marker, then web subscription, then a stored
            // purchased product, ending at "store". A premium source containing both "work_" and a
            // partner marker yields "enterprise" because that test runs first.
            if (!userStorage.isPremium()) {
                subscriptionSource = "-";
            } else {
                String userSource = userStorage.getUserSource();
                if (userSource.contains("work_")) {
                    subscriptionSource = "enterprise";
                } else {
                    subscriptionSource = "partner_gympass";
                    if (!userSource.contains("partner_gympass")) {
                        subscriptionSource = "partner_menzis";
                        if (!userSource.contains("partner_menzis")) {
                            if (userStorage.isWebSubscriber()) {
                                subscriptionSource = "web";
                            } else if (StringUtils.isNotEmpty(userStorage.getLatestPurchasedProduct())) {
                                freshbotScriptProvider.analytics.getPlatform();
                                subscriptionSource = "Google Play Store";
                            } else {
                                subscriptionSource = "store";
                            }
                        }
                    }
                }
            }
            MapKeywordResolver mapKeywordResolver = new MapKeywordResolver(g, "{{SUBSCRIPTION_SOURCE}}", subscriptionSource);
            // A missing email becomes an empty value, not the "-" that the other placeholders fall
            // back to.
            String userMail = StringUtils.isNotEmpty(userStorage.getUserMail()) ? userStorage.getUserMail() : "";
            MapKeywordResolver mapKeywordResolver2 = new MapKeywordResolver(mapKeywordResolver, "{{EMAIL}}", userMail);
            MapKeywordResolver mapKeywordResolver3;
            if (StringUtils.isNotEmpty(userStorage.getLatestPurchasedProduct())) {
                String latestPurchasedProduct = userStorage.getLatestPurchasedProduct();
                mapKeywordResolver3 = new MapKeywordResolver(mapKeywordResolver2, "{{LATEST_PURCHASED_PRODUCT_ID}}", latestPurchasedProduct);
            } else {
                mapKeywordResolver3 = new MapKeywordResolver(mapKeywordResolver2, "{{LATEST_PURCHASED_PRODUCT_ID}}", "-");
            }
            BaseStorage baseStorage = userStorage.preferences;
            MapKeywordResolver mapKeywordResolver4;
            // Without a stored purchase date, both the date and day-count placeholders get "-".
            // With one, the date is written as two-digit day, two-digit month and four-digit year
            // joined by dashes, and the count is the int from compareShifted against the
            // environment clock's now.
            if (baseStorage.getDateTime("latestPurchasedProductDate") != null) {
                DateTime purchaseDate = baseStorage.getDateTime("latestPurchasedProductDate");
                DateTime now = freshbotScriptProvider.environment.now();
                freshbotScriptProvider.settingsStore.getClass();
                int daysSincePurchase = DateTimeComparisons.compareShifted(purchaseDate, now);
                String formattedDate = baseStorage.getDateTime("latestPurchasedProductDate").toString("dd-MM-yyyy");
                MapKeywordResolver dateResolver = new MapKeywordResolver(mapKeywordResolver3, "{{LATEST_PURCHASED_PRODUCT_DATE}}", formattedDate);
                mapKeywordResolver4 = new MapKeywordResolver(dateResolver, "{{DAYS_COUNT_FROM_PURCHASE}}", Integer.toString(daysSincePurchase));
            } else {
                MapKeywordResolver dateResolver = new MapKeywordResolver(mapKeywordResolver3, "{{LATEST_PURCHASED_PRODUCT_DATE}}", "-");
                mapKeywordResolver4 = new MapKeywordResolver(dateResolver, "{{DAYS_COUNT_FROM_PURCHASE}}", "-");
            }
            String l = baseStorage.getString("latestPurchasedProductOrderId", null);
            MapKeywordResolver mapKeywordResolver5 = StringUtils.isNotEmpty(l) ? new MapKeywordResolver(mapKeywordResolver4, "{{ORDER_ID}}", l) : new MapKeywordResolver(mapKeywordResolver4, "{{ORDER_ID}}", "-");
            // The script is fetched, every placeholder is substituted through the finished chain
            // via onSuccess, and continueWith then applies a ScriptResolver that also holds the
            // reserved script.
            task = freshbotScriptProvider.getScript().onSuccess(new KeywordFunction(mapKeywordResolver5, 4)).continueWith(new ScriptResolver(reservedScript, 1));
        }
        // Both the empty and the script task meet this one handle call. SwitchingCallback type 0
        // is the accept branch that turns an Optional result into EmailDisplayAction mode 0 on
        // this presenter's view.
        task.handle(new SwitchingCallback(this, 0), new SwitchCallback(this, 24));
    }

    /**
     * For an id of abc the folder is report/abc, holding a database copy named sylavik.db beside
     * the config and log files written there. The folder is created only if missing, so a repeated
     * id reuses it.
     */
    @Override // app.support2.FeedbackPresenterBase
    public final void sendReport(String str) {
        UserFeedbackBuilder userFeedbackBuilder = this.feedbackCollector;
        userFeedbackBuilder.getClass();
        String reportPath = "report/" + str;
        FileStore fileStore = userFeedbackBuilder.fileStorage;
        if (!fileStore.exists2(reportPath)) {
            fileStore.createDirectory2(reportPath);
        }
        // The source is the file at the path of rcConfigStorage's database. The copy, not that
        // database, is what the next steps open and change.
        fileStore.copyFile(reportPath, "sylavik.db", fileStore.getFile(userFeedbackBuilder.rcConfigStorage.getDatabase().getPath()));
        String path = fileStore.getFileAt(reportPath, "sylavik.db").getPath();
        SquidDatabase database = userFeedbackBuilder.settingsStorage.create(path);
        // Overwrites every value that is not yet "Private" in the copied database before it is attached
        Note note = new Note();
        Property.StringProperty descriptionField = Note.descriptionField;
        note.set(descriptionField, "Private");
        // The Note carries only the description column, so other columns of the matched rows keep
        // their values.
        database.update(Criterion.not(descriptionField.eq("Private")), note);
        database.close();
        String writeRcConfig = userFeedbackBuilder.writeRcConfig(reportPath);
        ArrayList logFiles = userFeedbackBuilder.collectLogFiles(reportPath);
        ChatbotFeedbackJson feedback = ChatbotFeedbackJson.newBuilder().id(str).rcConfigPath(writeRcConfig).databasePath(path).logsPaths(logFiles).build();
        ChatbotFeedbackSendOperation.Builder newBuilder3 = ChatbotFeedbackSendOperation.newBuilder();
        newBuilder3.feedback = feedback;
        this.operations.enqueue(new ChatbotFeedbackSendOperation(newBuilder3));
    }
}
