/*
 * Bundles many unrelated single-method callbacks into one immutable object. The constructor fixes
 * a kind number, a target and an argument, and each interface method casts target and arg to the
 * types that kind expects before doing one action on them. Methods with a switch pick the action
 * by kind and send every unmatched kind to a trailing branch, while apply, a, onIconClicked and
 * onPreferenceClick ignore kind entirely. The three final fields are the only state, so the same
 * dispatcher can be invoked repeatedly. Pairing a kind with target or arg objects of other types
 * fails with ClassCastException at the first cast inside the method, not at construction.
 */
package app.dispatch5;

import java.util.concurrent.Executor;
import com.google.common.util.concurrent.MoreExecutors;
import android.util.Size;
import android.view.MenuItem;

import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;

import app.today.adapter.ItemPredicate;
import analytics.TraitsBuilder;
import app.callbacks3.DispatchCallback;
import capture.BundleFactory;
import app.capture.Camera2Constants;
import app.capture.CameraXConfig;
import capture.ImageListener;
import capture.InitializeTransform;
import app.capture.LoadCallback;
import capture.ProcessingReader;
import capture.ZoomSetting;
import circle.CircleConfig;
import app.tortano.TortaNoLoader;
import app.tortano.TortaNoPresenter;
import app.tortano.TortaNoView;
import app.tortano.TorsaBexView;
import app.tortano.TortaNoAction;
import circlemodel.CircleData;
import app.coaching4.GarviDexPresenterImpl;
import app.coaching7.CoachingActionDispatcher;
import com.google.common.util.concurrent.ListenableFuture;
import config.StageBundle;
import congrat.FeaturePresenter;
import app.feed.FeedRepository;
import app.functional2.Mapper;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.FluentFuture;
import interstitial.InterstitialScreenPresenter;
import interstitial.InterstitialView;
import app.ui.listeners.CallbackDispatcher;
import feed.member.MemberListPresenterImpl;
import feed.member.MemberListView;
import mvp.BasePresenter;
import mvp.View2;
import onboarding3.FilterPredicate;
import app.post.LoadCommentsContinuation;
import app.post.PostActionTask;
import app.post.PostDetailsPresenterImpl;
import app.post.PostDetailsView;
import app.post2.PostInputModel;
import app.discussion.model.Attachment;
import app.discussion.model.PostModel;
import app.discussion.model.ReportReason;
import app.callbacks3.CreatePostPresenter;
import app.callbacks3.PostView;
import app.callbacks3.PresenterAction;
import app.tasks2.TrialCallback;
import quirks.CapabilityRegistry;
import quirks.RotationQuirk;
import loader.RitualLoader;
import app.settings2.DebugSettingsFragment;
import app.store.AndroidStore;
import app.store.MultiCaseCallable;
import app.subscription2.SubscriptionHolder;
import app.support3.FunctionDispatcher;
import app.support3.PredicateDispatcher;
import app.support3.ValueExtractor;
import surface.SettableSurface;
import app.tabs.TabFilterPredicate;
import tasks.Task;
import tasks.TaskCompletionSource;
import callbacks.Consumer2;
import events.NotificationEvent;
import callbacks.ResultListener;
import contentupdate.ContentUpdateScheduler;
import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;

import co.sylavik.app.billing.AndroidPurchaseManager;
import co.sylavik.app.ui.screen.onboarding.OnBoardingActivity;
import co.sylavik.app.ui.screen.skilllevel.content.ContentAudioFragment;
import co.sylavik.app.ui.views.ActionBarIconGlow;
import co.sylavik.app.work.worker.UpdateContentWorker;
import co.sylavik.shared.ExpressionCallback;
import co.sylavik.shared.Ln;
import co.sylavik.shared.billing.BillingClient;
import co.sylavik.shared.billing.WebPlanRepository;
import co.sylavik.shared.data.GarviDex;
import co.sylavik.shared.data.OnboardingStepCreateProfile;
import co.sylavik.shared.data.OnboardingStepWriting;
import co.sylavik.shared.data.solvivex.OnboardingStepSolviVex;
import co.sylavik.shared.feature.common.feed.data.model.json.PostDataMapper;
import co.sylavik.shared.feature.common.feed.data.model.json.RepresentativeJson;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

/**
 * Shared callback object; {@code kind} selects which of the bundled actions each method performs.
 */
public final class CallbackDispatcher2 implements
		CallbackToFutureAdapter.Resolver,
		Consumer2,
		Mapper,
		OnBoardingActivity.AnimationEndAction,
		Preference.OnPreferenceClickListener,
		ActionBarIconGlow.Listener,
		ResultListener,
		BasePresenter.ViewAction,
		androidx.camera.core.impl.f_2.b_2 {

	/**
	 * Selects the branch in every switching method; a kind is only valid together with a target
	 * and arg of the types its branch casts to.
	 */
	public final int kind;
	/**
	 * Receiver and extra value of each action; their required types change with kind, and both are
	 * cast, never checked, before use.
	 */
	public final Object target, arg;

	/**
	 * Stores the three values without validation, so a mismatched kind, target or arg only
	 * surfaces when a callback method runs.
	 */
	public CallbackDispatcher2 (int kind, Object target, Object arg) {
		this.kind = kind;
		this.target = target;
		this.arg = arg;
	}

	@Override
	public final Object apply (final Object forwardedInput) {
		// Reads target as the store and arg as the cache key; forwardedInput is only tested for
		// null and its content is never used.
		final AndroidStore tar = (AndroidStore)this.target;
		final String arg = (String)this.arg;
		final Object deviceFile = forwardedInput;

		// A null input yields null, but tar.getClass() runs first, so a null target throws
		// NullPointerException even on this path.
		if (deviceFile == null) {
			tar.getClass();
			return null;

		}

		// cacheFile is called twice with the same key, once for the absolute path in the log line
		// and once for the returned path, which is File.getPath and so may be relative.
		Ln.d("AndroidStoreImpl", "fetched file: %s", tar.cacheFile(arg).getAbsolutePath());
		return tar.cacheFile(arg).getPath();

	}

	@Override
	public final void run (final View2 task) {
		// Reads the fields into locals once; each case then reinterprets target, arg and the view
		// parameter in its own way.
		final int kind = this.kind;
		final Object arg = this.arg;
		final Object target = this.target;

		switch (kind) {

			case 17: {
				final InterstitialScreenPresenter tar = (InterstitialScreenPresenter)target;
				final CircleConfig circleConfig = (CircleConfig)arg;
				final InterstitialView interstitialView = (InterstitialView)task;

				// The model is assigned before withView is called, and the view action receives
				// the same config object.
				tar.model = circleConfig;
				tar.withView(new CallbackDispatcher(circleConfig, 12));
				return;

			}

			case 18: {
				final TortaNoPresenter tar = (TortaNoPresenter)target;
				final Task profileTask = (Task)arg;
				final TortaNoView tortaNoView = (TortaNoView)task;

				tar.getClass();

				// getResult is read twice, caching the page on the presenter and showing it as the
				// header; a result that is not a MembersPage fails the cast before anything is
				// shown.
				tar.cachedCircle = (dorrero.MembersPage)profileTask.getResult();
				tortaNoView.showHeader((dorrero.MembersPage)profileTask.getResult());
				return;

			}

			case 19: {
				final TortaNoLoader tar = (TortaNoLoader)target;
				final List profileWrappers = (List)arg;
				final TorsaBexView torsaBexView = (TorsaBexView)task;

				// When canShowCircleList accepts the list, it is sorted in place with
				// RETRY_POLICY, which changes the caller's list; otherwise the setup card is shown
				// instead of members.
				if (tar.canShowCircleList(profileWrappers)) {
					Collections.sort(profileWrappers, TortaNoLoader.RETRY_POLICY);
					// Mapping runs after the sort, so the members shown keep the sorted order.
					torsaBexView.showMembers((List)profileWrappers.stream().map(new FunctionDispatcher(14)).collect(Collectors.toList()));

				} else {
					torsaBexView.showSetupCard();

				}

				return;

			}

			case 21: {
				final MemberListPresenterImpl tar = (MemberListPresenterImpl)target;
				final String owner = (String)arg;
				final MemberListView memberListView = (MemberListView)task;

				// The view parameter is unused; only the owner id reaches loadFeed.
				tar.loadFeed(owner);
				return;

			}

			case 26: {
				final Optional tar = (Optional)target;
				final String link = (String)arg;
				final PostView postView = (PostView)task;

				// Optional.get throws NoSuchElementException on an empty Optional, so showLink is
				// never reached in that case.
				postView.showAction(new PresenterAction.DataAction((Attachment)tar.get()));
				postView.showLink(link);
				return;

			}

			default: {
				// Any kind other than 17, 18, 19, 21 and 26 lands here, reading target as a post
				// and arg as a report reason, passed to the view in reason-then-post order.
				final PostModel postModel = (PostModel)target;
				final ReportReason reason = (ReportReason)arg;
				final PostDetailsView postView = (PostDetailsView)task;
				postView.showCommentOf(reason, postModel);
				return;

			}

		}

	}

	/**
	 * Kind 1 (CameraOptionsHolder.Builder.from): copies each visited option of the config (arg) into
	 * the builder's options (target) and keeps visiting.
	 */
	@Override
	public final boolean a (final androidx.camera.core.impl.a_2<?> option) {
		final app.runtime.CameraOptionsHolder.Builder builder = (app.runtime.CameraOptionsHolder.Builder)this.target;
		final androidx.camera.core.impl.f_2 config = (androidx.camera.core.impl.f_2)this.arg;
		builder.options.H(option, config.a(option));
		return true;
	}

	@Override
	public final void onIconClicked () {
		// kind is not consulted; the icon click is forwarded as a selection of the stored menu
		// item, reusing the fragment's own menu handling.
		final ContentAudioFragment tar = (ContentAudioFragment)this.target;
		final MenuItem menuItem = (MenuItem)this.arg;

		tar.onOptionsItemSelected(menuItem);

	}

	@Override
	public final String attachCompleter (final CallbackToFutureAdapter.Completer completer) {
		final Object arg = this.arg;
		final int kind = this.kind;
		final Object target = this.target;

		// Each branch wires the completer and returns a label string naming the operation;
		// unmatched kinds fall through to the camera-provider initialisation after the switch.
		switch (kind) {

			case 0: {
				final ZoomController tar = (ZoomController)target;
				final ZoomSetting arg2 = (ZoomSetting)arg;

				tar.getClass();

				// The zoom work is handed to the controller's executor together with the
				// completer, so this method may return before the zoom is applied.
				tar.executor.execute(() -> tar.submitCameraZoomRatio(completer, arg2));
				return "setZoomRatio";

			}

			case 2: {
				final Camera2Constants tar = (Camera2Constants)target;
				final Camera2Constants.CaptureRequest arg2 = (Camera2Constants.CaptureRequest)arg;

				// The image listener is installed before any request is built or submitted, and it
				// holds the completer and runs on the UI-thread executor.
				tar.imageReader.setListener(new ImageListener(completer, 0), Task.UI_THREAD_EXECUTOR);

				tar.prepareCapture();

				// Collects one built request per capture stage; it stays empty when a check ends
				// the block early.
				final ArrayList imgCapReque = new ArrayList<>();
				ListenableFuture future;

				// Builds one capture request per stage; an invalid bundle ends early with a failed result.
				buildRequests: {
					final StageBundle captureBundle;
					final String tagKey;

					// With a processing reader, up to maxCaptureStages stages are allowed, but
					// more than one needs a captureProcessor; without a reader at most one stage
					// passes, so two stages with no reader fail at the size check.
					if (tar.processingReader != null) {
						captureBundle = tar.resolveCaptureBundle(BundleFactory.singleStageBundle());
						final List<androidx.camera.core.impl.e_2> captureStages1 = ((BundleFactory.SingleStageBundle)captureBundle).stages;

						if (captureStages1 == null) {
							future = Futures.immediateFailedFuture(new IllegalArgumentException("ImageCapture has CaptureBundle with null capture stages"));
							break buildRequests;
						}

						if (tar.captureProcessor == null && captureStages1.size() > 1) {
							future = Futures.immediateFailedFuture(new IllegalArgumentException("No CaptureProcessor can be found to process the images captured for multiple CaptureStages."));
							break buildRequests;
						}

						if (captureStages1.size() > tar.maxCaptureStages) {
							future = Futures.immediateFailedFuture(new IllegalArgumentException("ImageCapture has CaptureStages > Max CaptureStage size"));
							break buildRequests;
						}

						// The reader gets the bundle, then its executor and error listener are
						// replaced together under its lock, so another thread holding that lock
						// never sees just one of them changed.
						tar.processingReader.setCaptureBundle(captureBundle);
						final ProcessingReader imageProxyBundle = tar.processingReader;
						// The direct executor runs the error callback on whichever thread reports
						// the failure.
						final Executor executor = MoreExecutors.directExecutor();
						// A processing failure fails the request with ERROR_CAPTURE_FAILED (2).
						final ProcessingReader.ErrorCallback callback = (message, cause) -> arg2.notifyCallbackError(2, message, cause);
						synchronized (imageProxyBundle.lock) {
							imageProxyBundle.listenerExecutor = executor;
							imageProxyBundle.listener = callback;

						}

						// Only the processing path sets tagKey, which is later used to tag each
						// request with its stage id.
						tagKey = tar.processingReader.tagKey;

					} else {
						captureBundle = tar.resolveCaptureBundle(BundleFactory.singleStageBundle());
						final List<androidx.camera.core.impl.e_2> stageIds = ((BundleFactory.SingleStageBundle)captureBundle).stages;

						if (stageIds == null) {
							future = Futures.immediateFailedFuture(new IllegalArgumentException("ImageCapture has CaptureBundle with null capture stages"));
							break buildRequests;
						}

						if (stageIds.size() > 1) {
							future = Futures.immediateFailedFuture(new IllegalArgumentException("ImageCapture have no CaptureProcess set with CaptureBundle size > 1."));
							break buildRequests;
						}

						// Without a reader no tag is written into the requests.
						tagKey = null;

					}

					// Each request copies fields from tar.captureConfig, adds an unmodifiable view
					// of the repeating callbacks and the capture surface, then takes values from
					// its own stage.
					for (androidx.camera.core.impl.e_2 captureStage : ((BundleFactory.SingleStageBundle)captureBundle).stages) {
						final androidx.camera.core.impl.d_2.a_2 builder = new androidx.camera.core.impl.d_2.a_2();
						final androidx.camera.core.impl.d_2 tagBundle = tar.captureConfig;
						builder.c = tagBundle.c;
						builder.c(tagBundle.b);
						builder.a((List)Collections.unmodifiableList(tar.sessionBuilder.repeatingCallbacks));
						builder.a.add(tar.surface);

						// 256 is the JPEG image format.
						if (tar.getImageFormat() == 256) {
							// The rotation option is only set when no rotation quirk is registered.
							final boolean rotationSupported = CapabilityRegistry.find(RotationQuirk.class) == null;

							if (rotationSupported) {
								builder.b.H(androidx.camera.core.impl.d_2.h, arg2.rotationDegrees);

							}

							// JPEG quality is set for the JPEG format whether or not the rotation
							// quirk blocked the rotation option.
							builder.b.H(androidx.camera.core.impl.d_2.i, arg2.jpegQuality);

						}

						builder.c(captureStage.a().b);

						if (tagKey != null) {
							// The stage id is stored under the reader's tagKey, one entry per
							// request.
							builder.f.a.put(tagKey, captureStage.getId());

						}

						builder.b(tar.captureCallback);
						// builder.d() produces the finished request, appended in the same order as
						// the stages.
						imgCapReque.add(builder.d());

					}

					// Reached only when every check passed; by Java's definite-assignment rule
					// future is set exactly once on every path, either to a failed future or to
					// this batch submission.
					future = tar.submitRequests(imgCapReque);

				}

				// Failed checks and real submissions both reach the completer the same way,
				// through LoadCallback on callbackExecutor.
				Futures.addCallback(future, new LoadCallback(tar, completer), tar.callbackExecutor);
				final androidx.appcompat.widget.QueuedAction task = new androidx.appcompat.widget.QueuedAction(future, 7);
				final Executor diExec = MoreExecutors.directExecutor();
				// A cancellation of the completer's future runs the QueuedAction, built around the
				// capture future, on the direct executor.
				completer.addCancellationListener(task, diExec);

				return "takePictureInternal";

			}

			case 3: {
				final SettableSurface tar = (SettableSurface)target;
				final Size size = (Size)arg;

				// The completer is only stored here; the label includes the size and this
				// surface's hash code, so labels from different surfaces can be told apart.
				tar.surfaceCompleter = completer;

				return "SettableFuture size: " + size + " hashCode: " + tar.hashCode();

			}

		}

		// Unmatched kinds treat target as the provider state and arg as the CameraX config; the
		// callback is attached while holding the lock on tar.a.
		final androidx.camera.lifecycle.c_2 tar = (androidx.camera.lifecycle.c_2)target;
		final CameraXConfig arg1 = (CameraXConfig)arg;

		synchronized (tar.a) {
			// The future in tar.c is chained through InitializeTransform, and its outcome reaches
			// the completer via the callback; both steps run on the direct executor.
			Futures.addCallback(FluentFuture.from(tar.c).transformAsync(new InitializeTransform(arg1, 1), MoreExecutors.directExecutor()), new androidx.camera.lifecycle.b_2(arg1, completer), MoreExecutors.directExecutor());

			return "ProcessCameraProvider-initializeCameraX";

		}

	}

	@Override
	public final void accept (final Object error) {
		final int kind = this.kind;
		final Object target = this.target;
		final Object arg = this.arg;

		// Each case reads the accepted value as its own type, such as an exception, a flag, a
		// product list or an optional id.
		switch (kind) {

			case 5: {
				final TrialCallback tar = (TrialCallback)target;
				final AndroidPurchaseManager self = (AndroidPurchaseManager)arg;
				final Exception e = (Exception)error;

				// A null TrialCallback is skipped; the exception itself is never inspected, only
				// whether the billing service reports itself unavailable.
				if (tar != null) {
					tar.onError(false, self.androidBilling.isServiceUnavailable());
				}

				return;

			}

			case 13: {
				final String workTag = (String)target;
				final ContentUpdateScheduler scheduler = (ContentUpdateScheduler)arg;
				final Boolean isWorkQueuedOrRunning = (Boolean)error;

				// Work is enqueued only when the flag is false, so repeated calls while it is true
				// add no requests; a null flag throws NullPointerException on unboxing.
				if (!isWorkQueuedOrRunning.booleanValue()) {
					final Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.UNMETERED).build();
					final OneTimeWorkRequest.Builder addTag = new OneTimeWorkRequest.Builder(UpdateContentWorker.class);
					addTag.setConstraints(constraints);
					// The request waits 20 seconds after enqueue, runs only on an unmetered
					// network, and carries workTag so later status queries can find it.
					final OneTimeWorkRequest request = addTag.setInitialDelay(20L, TimeUnit.SECONDS).addTag(workTag).build();
					scheduler.workManager.enqueue(request);

				}

				return;

			}

			case 14: {
				final BillingClient client = (BillingClient)target;
				final String url = (String)arg;
				final Collection ownedProducts = (List)error;

				final SubscriptionHolder holder = client.subscriptionHolder;
				holder.getClass();

				// Each stream tests the owned products against the holder with a different
				// predicate; only when both match, such as one store product and one web product,
				// is the mix logged with the url, and nothing else changes.
				final boolean isRemoteStore = ownedProducts.stream().anyMatch(new ItemPredicate(holder, 3));
				final boolean isWeb = ownedProducts.stream().anyMatch(new FilterPredicate(holder, 4));
				final boolean cannotMix = isRemoteStore && isWeb;

				if (cannotMix) {
					Ln.wtf("PurchaseManager", "Cannot mix Web and Store products, url = %s ", url);

				}

				return;

			}

			case 20: {
				final FeaturePresenter tar = (FeaturePresenter)target;
				final PostModel postModel = (PostModel)arg;
				final Boolean isFullAccess = (Boolean)error;

				tar.getClass();
				// Hands the access flag and the post to a view action built around the presenter.
				tar.withView(new app.callbacks2.ActionDispatcher(8, tar, isFullAccess, postModel));

				return;

			}

			case 27: {
				final CreatePostPresenter tar = (CreatePostPresenter)target;
				final PostInputModel postInputModel = (PostInputModel)arg;
				final Optional postId = (Optional)error;

				tar.getClass();

				// An empty Optional ends here with its own view action, skipping the broadcast
				// update.
				if (!postId.isPresent()) {
					tar.withView(new CoachingActionDispatcher(10));
					return;
				}

				// The broadcast time is recorded from the input model before any success view
				// action is issued.
				tar.markBroadcastTime(postInputModel.isBroadcastOn());

				final boolean fabsendMessaging = tar.isJoining;

				// Circle mode passes isJoining together with the id; otherwise only the id goes to
				// the view action.
				if (tar.isCircleMode) {
					tar.withView(new TortaNoAction(fabsendMessaging, (String)postId.get()));

					return;
				}

				tar.withView(new ExpressionCallback((String)postId.get(), 4));

				return;

			}

		}

		// Every kind not matched above, not just one, lands here, with target treated as a
		// PostDetailsPresenterImpl.
		final PostDetailsPresenterImpl tar = (PostDetailsPresenterImpl)target;
		final PostModel postModel = (PostModel)arg;
		final Boolean isFullAccess = (Boolean)error;

		tar.getClass();

		// A full-access flag only hands the post to a view action; a null flag throws
		// NullPointerException on unboxing.
		if (isFullAccess.booleanValue()) {
			tar.withView(new DispatchCallback(1, tar, postModel));

			return;
		}

		// Otherwise the liked copy is built first, shown through a task on the UI thread, and the
		// like request follows.
		final PostModel postModel1 = tar.postUpdater.setLiked(postModel, true);
		Task.call(new PostActionTask(tar, postModel1, 2), Task.UI_THREAD_EXECUTOR, null);
		// addLike2 receives the original post, while the continuation receives the liked copy from
		// setLiked.
		tar.loadingStrategy.addLike2(postModel).continueWith(new LoadCommentsContinuation(tar, postModel1, 1));

	}

	@Override
	public final boolean onPreferenceClick (final Preference preference) {
		final DebugSettingsFragment tar = (DebugSettingsFragment)this.target;
		final CheckBoxPreference checkBoxPreference = (CheckBoxPreference)this.arg;

		// Stores the checkbox state under ShowPostRank; returning true tells the preference
		// framework the click was handled.
		tar.settingsStore.storage.putBoolean("ShowPostRank", checkBoxPreference.isChecked());

		return true;

	}

	@Override
	public final Object mapResults (final Object webInputs) {
		final int kind = this.kind;
		final Object arg = this.arg;
		final Object target = this.target;

		switch (kind) {

			case 15: {
				final WebPlanRepository tar = (WebPlanRepository)target;
				final Collection skuInputs = (List)arg;
				final List webProductsResponse = (List)webInputs;

				// Plans are cached before any validation, so a response with unknown identifiers
				// is still stored.
				tar.cachePlans(webProductsResponse);

				final List ids = (List)webProductsResponse.stream().map(new ValueExtractor(10)).collect(Collectors.toList());
				// The mismatch check runs only when at least one id was extracted; an empty
				// response skips it and logs nothing.
				final boolean isMismatched = !ids.isEmpty();

				if (isMismatched) {
					// Keeps the requested inputs that TabFilterPredicate selects against the
					// returned ids, and logs them only if any remain.
					final List mismatched = (List)skuInputs.stream().filter(new TabFilterPredicate(ids, 1)).collect(Collectors.toList());
					final boolean hasMismatch = !mismatched.isEmpty();

					if (hasMismatch) {
						Ln.wtf("WebProductsManager", "Could not retrieve Web product info. Invalid products identifiers: %s", mismatched.toString());

					}

				}

				// The returned list is mapped from the same response, one element per entry,
				// whatever the mismatch check found.
				final List products = (List)webProductsResponse.stream().map(new ValueExtractor(9)).collect(Collectors.toList());

				return products;

			}

			case 16: {
				final RitualLoader ritualLoader = (RitualLoader)target;
				final RitualLoader.Request arg2 = (RitualLoader.Request)arg;
				final NotificationEvent event = (NotificationEvent)webInputs;

				// The event is ignored; only the request's key drives the fetch.
				return ritualLoader.repository.fetch(arg2.getKey());

			}

			case 22: {
				final GarviDexPresenterImpl tar = (GarviDexPresenterImpl)target;
				final String garviDexId = (String)arg;
				final NotificationEvent event = (NotificationEvent)webInputs;
				// A cache hit returns an already-completed task, while a miss runs
				// MultiCaseCallable through Task.call.
				final GarviDex garviDex = tar.entryCache.get(garviDexId);

				if (garviDex != null) {
					return Task.forResult(garviDex);

				}

				return Task.call(new MultiCaseCallable(8, tar, garviDexId));

			}

			case 23: {
				final FeedRepository tar = (FeedRepository)target;
				final String nextPageToken = (String)arg;
				final RepresentativeJson respKt = (RepresentativeJson)webInputs;

				// tar.getClass() only forces a NullPointerException for a null repository; the
				// mapping itself is static and uses the page token.
				tar.getClass();

				return FeedRepository.mapRepresentatives(respKt, nextPageToken);

			}

			case 24: {
				final FeedRepository tar = (FeedRepository)target;
				final TaskCompletionSource completionSource = (TaskCompletionSource)arg;
				final List postJsons = (List)webInputs;

				tar.getClass();
				// The completion source gets the number of raw post JSONs before deserialization,
				// so it reflects the input size rather than the mapped result.
				completionSource.setResult(postJsons.size());

				return tar.deserializeOptionalPosts(postJsons);

			}

		}

		// Unmatched kinds filter the reactions, turn each into traits with the comments, pass the
		// stream through FilterAndHoldoutHelpers with 9, then map and collect it.
		final PostDataMapper tar = (PostDataMapper)target;
		final Collection reactions = (List)arg;
		final List comments = (List)webInputs;
		final app.discussion.model.ResolutionModel fallbackResolution = PostDataMapper.PHOTO_SIZE;

		tar.getClass();

		return (List)android.support.v4.media.session.FilterAndHoldoutHelpers.filter(9,
				reactions.stream().filter(new PredicateDispatcher(13)).map(new TraitsBuilder(2, tar, comments)))
		.map(new ValueExtractor(23)).collect(Collectors.toList());

	}

	@Override
	public final void show () {
		final int kind = this.kind;
		final Object arg = this.arg;
		final Object target = this.target;

		// Kinds 7, 8 and 9 each show one onboarding step, with arg cast to that step's own type.
		switch (kind) {

			case 7: {
				final OnBoardingActivity tar = (OnBoardingActivity)target;
				final OnboardingStepSolviVex stepStartContext = (OnboardingStepSolviVex)arg;

				tar.showSolviVex(stepStartContext);

				return;

			}

			case 8: {
				final OnBoardingActivity tar = (OnBoardingActivity)target;
				final OnboardingStepCreateProfile stepStartContext = (OnboardingStepCreateProfile)arg;

				tar.showCreateProfile(stepStartContext);

				return;

			}

			case 9: {
				final OnBoardingActivity tar = (OnBoardingActivity)target;
				final OnboardingStepWriting stepStartContext = (OnboardingStepWriting)arg;

				tar.showWriting(stepStartContext);

				return;

			}

		}

		// Unmatched kinds read arg as a FeedId and hand it to showDialog3.
		final OnBoardingActivity tar = (OnBoardingActivity)target;

		final feed.FeedId feedId = (feed.FeedId)arg;

		// Shows the live challenge step again once the enter animation has ended.
		tar.showDialog3(feedId);

	}

}
