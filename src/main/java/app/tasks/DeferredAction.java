/*
 * Packs many unrelated deferred jobs into one Runnable: each constructor records a kind code, a
 * target and a payload, and run switches on kind, casts the two objects to the types that branch
 * expects and performs one job. The jobs cover measurement-service calls and upload setup, promise
 * continuations and listener delivery, a bounded task-draining loop, and HTTPS XML downloads that
 * report to a UI Handler through Message codes. Callers must pair each kind with the exact target
 * and payload types its branch casts to, or run throws ClassCastException. Two extra constructors
 * fix the kind for the upload-queue and callable jobs.
 */
package app.tasks;

import android.content.ComponentName;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import app.analysis.AnalysisCombinationFragment;
import app.analysis.HelpDialogFragment;
import app.analysis.HistoryFragment;
import app.analysis.LatestFragment;
import app.analysis.NumberAnalysisFragment;
import app.analysis.OddEvenFragment;
import app.analysis.PurchaseDialogFragment;
import app.convert.CombOddEvenHandler;
import app.convert.DrawNumberHandler;
import app.messages.InlineExecutor;
import app.records.RecordListHandler;
import lottery.data.XmlDataParser;

import checks.Require;
import clock.WallClock;
import dispatch.BoundedDispatcher;
import dispatch.CoroutineExceptionHandler;
import events.Signal;
import handlers.ResultRelay;
import interception.EventHook;
import promise.CallbackHolder;
import promise.CompletionListener;
import promise.ContinuationTask;
import promise.FailureListener;
import promise.Promise;
import promise.PromiseExecutors;
import promise.PromiseImpl;
import promise.SuccessListener;
import promise.SuccessStep;
import promise.WrappedException;
import scope.BlankContext;

import com.google.android.gms.internal.ads.yh1;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;

import javax.net.ssl.HttpsURLConnection;

// One Runnable type; the action it performs is selected by kind.
public final class DeferredAction implements Runnable {
    /**
     * Selects the branch of run; 0 to 20 have their own cases and any other value falls into the
     * default download branch.
     */
    public final int kind;

    /**
     * The object the branch acts on; its expected type depends on kind, for example
     * ContinuationTask for kinds 6 and 7 and CallbackHolder for kinds 8 to 11.
     */
    public final Object target;

    /**
     * Not final because kind 14 replaces it with each next task it drains, so one instance can
     * carry a chain of tasks across dispatches.
     */
    public Object payload;

    /**
     * No checks are made here, so a kind paired with the wrong target or payload type fails only
     * later, when run casts them.
     */
    public DeferredAction(Object obj, int type, Object extra) {
        this.kind = type;
        this.target = obj;
        this.payload = extra;
    }

    @Override
    public final void run() {
        // Used only by the kind 14 loop to count tasks run in this call; it restarts at 0 on every
        // run.
        int count = 0;
        switch (this.kind) {
            case 0:
                ((EventRecorder) this.target).updateEnabled((Boolean) this.payload, true);
                return;
            case 1: {
                // Kind 1 sends the current screen to the connected measurement service.
                ServiceConnector connector = (ServiceConnector) this.target;
                MeasurementService service = connector.service;
                MeasurementHost host = (MeasurementHost) connector.host;
                // Without a connected service the screen update is logged as an error and dropped.
                if (service == null) {
                    MeasurementLog log = host.log;
                    MeasurementHost.ensureInitialized(log);
                    log.error.log("Failed to send current screen to service");
                } else {
                    try {
                        ScreenInfo page = (ScreenInfo) this.payload;

                        // A null ScreenInfo is sent as id 0 with null name and class, so the
                        // service still receives the package name.
                        if (page == null) {
                            service.setCurrentScreen(0L, null, null, host.context.getPackageName());
                        } else {
                            service.setCurrentScreen(page.id, page.name, page.className, host.context.getPackageName());
                        }

                        // Runs only after a successful service call; a RemoteException skips it
                        // and is logged instead.
                        connector.afterServiceCall();
                    }
                    catch (RemoteException remoteException) {
                        MeasurementLog failureLog = ((MeasurementHost) connector.host).log;
                        MeasurementHost.ensureInitialized(failureLog);
                        failureLog.error.logArg("Failed to send current screen to the service", remoteException);
                    }
                }
                return;
            }
            case 2:
                // Kind 2 hands the disconnected ComponentName from the payload to the static
                // handler, together with the watcher's connector.
                ServiceConnector.handleDisconnect(((ConnectionWatcher) this.target).connector, (ComponentName) this.payload);
                return;
            // Kind 3 queues the target Runnable on the coordinator held in payload; prepare and
            // the thread check run before the pending list is touched.
            case 3: {
                ((UploadCoordinator) this.payload).prepare();
                UploadCoordinator coordinator = (UploadCoordinator) this.payload;
                Runnable task = (Runnable) this.target;
                coordinator.scheduler().checkOnThread();
                // The pending list is created lazily on the first queued task and reused after
                // that.
                if (coordinator.pendingTasks == null) {
                    coordinator.pendingTasks = new ArrayList<Runnable>();
                }
                coordinator.pendingTasks.add(task);
                ((UploadCoordinator) this.payload).drainPending();
                return;
            }
            // Kind 4 builds the coordinator's components in a fixed order: session, store, config
            // source, prefs, alarm, network, queue and reporter. Each one that has initialize is
            // initialized before it is stored on the coordinator.
            case 4: {
                UploadCoordinator coordinator = (UploadCoordinator) this.target;
                coordinator.scheduler().checkOnThread();
                coordinator.session = new SessionComponent(coordinator);
                UploadStore store = new UploadStore(coordinator);
                store.initialize();
                coordinator.store = store;
                Configuration configuration = coordinator.configuration();
                ConfigSource source = coordinator.configSource;
                // The config source must already be set before this job runs; it is checked by
                // Require.notNull before being attached to the configuration.
                Require.notNull(source);
                configuration.source = source;
                UploadPrefs prefs = new UploadPrefs(coordinator);
                prefs.initialize();
                coordinator.prefs = prefs;
                AlarmComponent alarm = new AlarmComponent(coordinator);
                alarm.initialize();
                coordinator.alarm = alarm;
                NetworkComponent network = new NetworkComponent(coordinator, 1);
                network.initialize();
                coordinator.network = network;
                QueueComponent queue = new QueueComponent(coordinator);
                queue.initialize();
                coordinator.queue = queue;
                coordinator.reporter = new ReportComponent(coordinator);
                // A mismatch between expected and ready components is only logged; ready is still
                // set and startup continues.
                if (coordinator.expectedComponents != coordinator.readyComponents) {
                    MeasurementLog log = coordinator.getLog();
                    Integer n = coordinator.expectedComponents;
                    Integer n2 = coordinator.readyComponents;
                    log.error.logArgs(n, n2, "Not all upload components initialized");
                }
                coordinator.ready = true;
                // The store is read back from the coordinator and checked with requireInitialized
                // before prepareStore runs.
                coordinator.scheduler().checkOnThread();
                store = coordinator.store;
                UploadCoordinator.requireInitialized(store);
                store.prepareStore();

                // Only when firstSeenTime reads as 0 is it set to the current wall-clock
                // milliseconds, so a nonzero value is left untouched.
                if (coordinator.prefs.firstSeenTime.a_3() == 0L) {
                    yh1 firstSeen = coordinator.prefs.firstSeenTime;
                    ((WallClock) coordinator.getClock()).getClass();
                    firstSeen.c(System.currentTimeMillis());
                }

                // Starts the coordinator only after all components are stored and the store is
                // prepared.
                coordinator.start();
                return;
            }
            case 5: {
                // Kind 5 installs the payload as the recorder's event interceptor after the
                // worker-thread and initialization checks.
                EventRecorder recorder = ((AppMeasurementDynamiteService) this.target).r.recorder;
                MeasurementHost.ensureActive(recorder);
                EventHook hook = (EventHook) this.payload;
                recorder.checkOnWorker();
                recorder.checkInitialized();
                // A null hook or the hook already set is always accepted; a different non-null
                // hook passes Require.state only when no interceptor is set yet.
                if (hook != null) {
                    EventHook current = recorder.interceptor;
                    if (hook != current) {
                        Require.state("EventInterceptor already set.", current == null);
                    }
                }
                recorder.interceptor = hook;
                return;
            }
            // Kind 6 runs a continuation on a finished promise and settles the output promise with
            // its result.
            case 6: {
                // If the source promise was cancelled, the output is cancelled without calling the
                // continuation.
                if (((PromiseImpl) (Promise) this.payload).cancelled) {
                    ((ContinuationTask) this.target).output.cancel();
                    return;
                }
                Object value;
                try {
                    value = ((ContinuationTask) this.target).continuation.apply((Promise) this.payload);
                }
                catch (WrappedException wrapped) {
                    // A WrappedException is unwrapped when its cause is an Exception, so the
                    // output fails with the original failure; any other cause fails it with the
                    // wrapper itself.
                    if (wrapped.getCause() instanceof Exception) {
                        ((ContinuationTask) this.target).output.fail((Exception) wrapped.getCause());
                        return;
                    }
                    ((ContinuationTask) this.target).output.fail(wrapped);
                    return;
                }
                catch (Exception exception) {
                    ((ContinuationTask) this.target).output.fail(exception);
                    return;
                }
                ((ContinuationTask) this.target).output.complete(value);
                return;
            }
            // Kind 7 is like kind 6, but the continuation returns another promise, whose outcome
            // the task then forwards.
            case 7: {
                Promise next;
                try {
                    next = (Promise) ((ContinuationTask) this.target).continuation.apply((Promise) this.payload);
                }
                catch (WrappedException wrapped) {
                    if (wrapped.getCause() instanceof Exception) {
                        PromiseImpl output = ((ContinuationTask) this.target).output;
                        Exception cause = (Exception) wrapped.getCause();
                        output.fail(cause);
                        return;
                    }
                    PromiseImpl output = ((ContinuationTask) this.target).output;
                    output.fail(wrapped);
                    return;
                }
                catch (Exception exception) {
                    ((ContinuationTask) this.target).output.fail(exception);
                    return;
                }

                // A null promise is reported through onFailure with a NullPointerException.
                if (next == null) {
                    ((ContinuationTask) this.target).onFailure(new NullPointerException("Continuation returned null"));
                } else {
                    // The task registers itself for success, failure and cancel on the immediate
                    // executor, so whichever way the returned promise settles is passed on.
                    InlineExecutor executor = PromiseExecutors.IMMEDIATE;
                    ContinuationTask continuationTask = (ContinuationTask) this.target;
                    next.addSuccessListener(executor, continuationTask);
                    next.addFailureListener(executor, continuationTask);
                    next.addCancelListener(executor, continuationTask);
                }
                return;
            }

            // Kind 8 delivers completion under the holder's source lock; the listener is checked
            // for null inside the lock, so a null listener is skipped.
            case 8:
                synchronized (((CallbackHolder) this.target).source) {
                    if (((CallbackHolder) this.target).listener != null) {
                        ((CompletionListener) ((CallbackHolder) this.target).listener).onComplete((Promise) this.payload);
                    }
                    return;
                }

            case 9:
                // Kind 9: see deliverFailure.
                this.deliverFailure();
                return;
            case 10:
                // Kind 10: see deliverResult.
                this.deliverResult();
                return;

            // Kind 11 applies a SuccessStep to the promise's result and chains the holder to the
            // promise it returns.
            case 11: {
                PromiseImpl next;
                try {
                    // result() is called inside the try, so whatever it throws is routed by the
                    // catch blocks below like an exception from applyResult.
                    next = ((SuccessStep) ((CallbackHolder) this.target).source).applyResult(((Promise) this.payload).result());
                }
                catch (WrappedException wrapped) {
                    if (wrapped.getCause() instanceof Exception) {
                        ((CallbackHolder) this.target).onFailure((Exception) wrapped.getCause());
                        return;
                    }
                    ((CallbackHolder) this.target).onFailure(wrapped);
                    return;
                }
                catch (CancellationException cancelled) {
                    ((CallbackHolder) this.target).onCanceled();
                    return;
                }
                catch (Exception exception) {
                    ((CallbackHolder) this.target).onFailure(exception);
                    return;
                }

                // A null returned promise fails the holder with a NullPointerException.
                if (next == null) {
                    ((CallbackHolder) this.target).onFailure(new NullPointerException("Continuation returned null"));
                    return;
                }

                InlineExecutor executor = PromiseExecutors.IMMEDIATE;
                CallbackHolder holder = (CallbackHolder) this.target;
                next.addSuccessListener(executor, holder);
                next.addFailureListener(executor, holder);
                next.addCancelListener(executor, holder);
                return;
            }

            // Kind 12 runs a Callable and settles the payload promise: its value completes it, an
            // Exception fails it directly, and any other Throwable, such as an Error, is wrapped
            // in RuntimeException so fail still receives an Exception.
            case 12:
                try {
                    ((PromiseImpl) this.payload).complete(((Callable) this.target).call());
                } catch (Exception exception) {
                    ((PromiseImpl) this.payload).fail(exception);
                } catch (Throwable throwable) {
                    ((PromiseImpl) this.payload).fail(new RuntimeException(throwable));
                }
                return;

            case 13:
                // Kind 13 hands the payload Signal to the relay's static deliver.
                ResultRelay.deliver((ResultRelay) this.target, (Signal) this.payload);
                return;
            case 14: {
                // Runs queued tasks; after 16 in a row it hands over to the delegate if that one needs a dispatch.
                BoundedDispatcher dispatcher;
                // Example: with 20 queued tasks and a delegate that needs a dispatch, tasks 1 to
                // 16 run, count reaches 16 after task 17 is fetched, the loop exits and this
                // object is re-dispatched with task 17 as payload. If the delegate never needs a
                // dispatch, the loop runs until the queue is empty.
                do {
                    try {
                        ((Runnable) this.payload).run();
                    }
                    catch (Throwable error) {
                        // A throwing task is reported to the coroutine exception handler with an
                        // empty context, and draining continues with the next task.
                        CoroutineExceptionHandler.handleCoroutineException(BlankContext.INSTANCE, error);
                    }
                    dispatcher = (BoundedDispatcher) this.target;
                    Runnable next = dispatcher.nextTask();
                    // An empty queue ends the run without re-dispatching.
                    if (next == null) {
                        return;
                    }

                    this.payload = next;
                } while (++count < 16 || !dispatcher.delegate.needsDispatch());
                // Re-dispatches this same object, whose payload already holds the next task not
                // yet run.
                dispatcher.delegate.dispatch(dispatcher, this);
                return;
            }

            // The download branches share one pattern: GET the URL in payload and parse the XML. A
            // non-empty list is sent with the success code; empty, null or failed input and a
            // non-200 reply send the failure code.
            case 15: {
                HttpsURLConnection conn;
                InputStream stream;
                ArrayList sorted;
                Handler handler2 = ((AnalysisCombinationFragment) this.target).uiHandler;

                // The Message is obtained before the request starts, so even a thrown exception
                // still has a message to send.
                Message message2 = handler2.obtainMessage();
                try {
                    // The connection is instrumented by Firebase Performance and then cast to
                    // HttpsURLConnection; a URL that is not https fails that cast and lands in the
                    // catch with code 0.
                    conn = (HttpsURLConnection) (Object) FirebasePerfUrlConnection.instrument(new URL((String) this.payload).openConnection());
                    conn.setRequestMethod("GET");
                    if (conn.getResponseCode() == 200) {
                        stream = conn.getInputStream();
                        CombOddEvenHandler combHandler = new CombOddEvenHandler(1);
                        XmlDataParser parser = new XmlDataParser(combHandler);
                        parser.parse(stream);
                        // The list is read from the handler after parse returns, so it holds
                        // whatever the parse collected.
                        sorted = combHandler.items;
                        if (sorted != null && !sorted.isEmpty()) {
                            message2.what = 1;
                            message2.obj = sorted;
                        } else {
                            message2.what = 0;
                        }

                        message2.sendToTarget();
                        stream.close();
                    } else {
                        message2.what = 0;
                        message2.sendToTarget();
                    }

                } catch (Exception exception) {
                    message2.what = 0;
                    message2.sendToTarget();
                    Log.e("AnalysisCombinationFragment", "DownloadXMLTask:" + exception.getMessage());
                }
                return;
            }

            // Reports to NumberAnalysisFragment's handler with codes 1 and 0, parsing with
            // DrawNumberHandler(2).
            case 16: {
                Handler handler14 = ((NumberAnalysisFragment) this.target).handler;

                Message message10 = handler14.obtainMessage();
                try {
                    HttpsURLConnection conn4 = (HttpsURLConnection) (Object) FirebasePerfUrlConnection.instrument(new URL((String) this.payload).openConnection());
                    conn4.setRequestMethod("GET");
                    if (conn4.getResponseCode() == 200) {
                        InputStream stream = conn4.getInputStream();
                        DrawNumberHandler drawHandler = new DrawNumberHandler(2);
                        XmlDataParser parser = new XmlDataParser(drawHandler);
                        parser.parse(stream);
                        ArrayList sorted2 = drawHandler.items;
                        if (sorted2 != null && !sorted2.isEmpty()) {
                            message10.what = 1;
                            message10.obj = sorted2;
                        } else {
                            message10.what = 0;
                        }

                        message10.sendToTarget();
                        stream.close();
                    } else {
                        message10.what = 0;
                        message10.sendToTarget();
                    }
                } catch (Exception exception2) {
                    message10.what = 0;
                    message10.sendToTarget();
                    Log.e("NumberAnalysisFragment", "DownloadXMLTask:" + exception2.getMessage());
                }
                return;
            }

            // Reports to OddEvenFragment's handler with codes 1 and 0, parsing with
            // CombOddEvenHandler(2); its log line includes the whole exception rather than only
            // its message.
            case 17: {
                Handler handler12 = ((OddEvenFragment) this.target).handler;

                Message message5 = handler12.obtainMessage();
                try {
                    HttpsURLConnection conn2 = (HttpsURLConnection) (Object) FirebasePerfUrlConnection.instrument(new URL((String) this.payload).openConnection());
                    conn2.setRequestMethod("GET");
                    if (conn2.getResponseCode() == 200) {
                        InputStream stream = conn2.getInputStream();
                        CombOddEvenHandler combOddEvenHandler = new CombOddEvenHandler(2);
                        XmlDataParser parser = new XmlDataParser(combOddEvenHandler);
                        parser.parse(stream);
                        ArrayList combOddEvenCollection = combOddEvenHandler.items;
                        if (combOddEvenCollection != null && !combOddEvenCollection.isEmpty()) {
                            message5.what = 1;
                            message5.obj = combOddEvenCollection;
                        } else {
                            message5.what = 0;
                        }

                        message5.sendToTarget();
                        stream.close();
                    } else {
                        message5.what = 0;
                        message5.sendToTarget();
                    }
                } catch (Exception exception3) {
                    message5.what = 0;
                    message5.sendToTarget();
                    Log.e("OddEvenFragment", "DownloadXMLTask:" + exception3);
                }
                return;
            }

            // Reports to HistoryFragment's handler with 201 for a non-empty list and 200
            // otherwise, reading RecordListHandler(3) results; failures are not logged.
            case 18: {
                Handler handler23 = ((HistoryFragment) this.target).handler;

                Message message23 = handler23.obtainMessage();
                try {
                    HttpsURLConnection conn23 = (HttpsURLConnection) (Object) FirebasePerfUrlConnection.instrument(new URL((String) this.payload).openConnection());
                    conn23.setRequestMethod("GET");
                    if (conn23.getResponseCode() == 200) {
                        InputStream bis23 = conn23.getInputStream();

                        RecordListHandler historyHandler = new RecordListHandler(3);

                        XmlDataParser parser = new XmlDataParser(historyHandler);
                        parser.parse(bis23);
                        ArrayList salesItems2 = historyHandler.results;
                        if (salesItems2 != null && !salesItems2.isEmpty()) {
                            // Written as 200 plus 1, so the success code is 201.
                            message23.what = 200+1;
                            message23.obj = salesItems2;
                        } else {
                            message23.what = 200;
                        }

                        message23.sendToTarget();
                        bis23.close();
                    } else {
                        message23.what = 200;
                        message23.sendToTarget();
                    }
                } catch (Exception e2) {
                    message23.what = 200;
                    message23.sendToTarget();
                }
                return;
            }

            // Reports to LatestFragment's mainHandler with 101 for success and 100 for failure,
            // parsing with DrawNumberHandler(1).
            case 19: {
                Handler handler29 = ((LatestFragment) this.target).mainHandler;

                Message message25 = handler29.obtainMessage();
                try {
                    HttpsURLConnection conn25 = (HttpsURLConnection) (Object) FirebasePerfUrlConnection.instrument(new URL((String) this.payload).openConnection());
                    conn25.setRequestMethod("GET");
                    if (conn25.getResponseCode() == 200) {
                        InputStream bis25 = conn25.getInputStream();
                        DrawNumberHandler drawXmlHandler = new DrawNumberHandler(1);
                        XmlDataParser xmlParser = new XmlDataParser(drawXmlHandler);
                        xmlParser.parse(bis25);
                        ArrayList parsedNumbers = drawXmlHandler.items;
                        if (parsedNumbers != null && !parsedNumbers.isEmpty()) {
                            message25.what = 100+1;
                            message25.obj = parsedNumbers;
                        } else {
                            message25.what = 100;
                        }

                        message25.sendToTarget();
                        bis25.close();
                    } else {
                        message25.what = 100;
                        message25.sendToTarget();
                    }

                } catch (Exception e25) {
                    message25.what = 100;
                    message25.sendToTarget();
                    Log.e("LatestFragment", "DownloadXMLTask:" + e25.getMessage());
                }
                return;
            }
            // Reports to PurchaseDialogFragment's handler with 501 for success and 500 for
            // failure, reading RecordListHandler(4) results.
            case 20: {
                Handler downloadHandler3 = ((PurchaseDialogFragment) this.target).handler;

                Message m3 = downloadHandler3.obtainMessage();
                try {
                    HttpsURLConnection conn3 = (HttpsURLConnection) (Object) FirebasePerfUrlConnection.instrument(new URL((String) this.payload).openConnection());
                    conn3.setRequestMethod("GET");
                    if (conn3.getResponseCode() == 200) {
                        InputStream bis32 = conn3.getInputStream();
                        RecordListHandler recordHandler = new RecordListHandler(4);
                        XmlDataParser parser = new XmlDataParser(recordHandler);
                        parser.parse(bis32);
                        ArrayList arrayList2 = recordHandler.results;
                        // The test is inverted relative to the other branches, but the outcome is
                        // the same: a null or empty list sends 500.
                        if (arrayList2 == null || arrayList2.isEmpty()) {
                            m3.what = 500;
                        } else {
                            m3.what = 501;
                            m3.obj = arrayList2;
                        }
                        m3.sendToTarget();
                        bis32.close();
                    } else {
                        m3.what = 500;
                        m3.sendToTarget();
                    }

                } catch (Exception e3) {
                    m3.what = 500;
                    m3.sendToTarget();
                    e3.getMessage();
                }
                return;
            }

            // Any kind above 20 reports to HelpDialogFragment's handler with 301 for success and
            // 300 for failure, parsing with DrawNumberHandler(2).
            default: {
                Handler downloadHandler2 = ((HelpDialogFragment) this.target).handler;

                Message m2 = downloadHandler2.obtainMessage();
                try {
                    HttpsURLConnection conn = (HttpsURLConnection) (Object) FirebasePerfUrlConnection.instrument(new URL((String) this.payload).openConnection());
                    conn.setRequestMethod("GET");
                    if (conn.getResponseCode() == 200) {
                        InputStream bis = conn.getInputStream();
                        DrawNumberHandler drawHandler = new DrawNumberHandler(2);
                        XmlDataParser parser = new XmlDataParser(drawHandler);
                        parser.parse(bis);
                        ArrayList arrayList = drawHandler.items;
                        if (arrayList == null || arrayList.isEmpty()) {
                            m2.what = 300;
                        } else {
                            m2.what = 301;
                            m2.obj = arrayList;
                        }

                        m2.sendToTarget();
                        bis.close();
                    } else {
                        m2.what = 300;
                        m2.sendToTarget();
                    }
                } catch (Exception ex) {
                    m2.what = 300;
                    m2.sendToTarget();
                    ex.getMessage();
                }
                return;
            }
        }
    }

    /**
     * For kind 9, under the holder's source lock, passes the payload promise's failure to a
     * non-null FailureListener; the failure is checked with Require.notNull before the listener is
     * called.
     */
    private final void deliverFailure() {
        synchronized (((CallbackHolder) this.target).source) {
            if ((FailureListener) ((CallbackHolder) this.target).listener != null) {
                Exception failure = ((Promise) this.payload).failure();
                Require.notNull(failure);
                ((FailureListener) ((CallbackHolder) this.target).listener).onFailure(failure);
            }
            return;
        }
    }

    /**
     * For kind 10, uses the same locking as deliverFailure and hands the promise's result to a
     * non-null SuccessListener.
     */
    private final void deliverResult() {
        synchronized (((CallbackHolder) this.target).source) {
            if ((SuccessListener) ((CallbackHolder) this.target).listener != null) {
                ((SuccessListener) ((CallbackHolder) this.target).listener).onSuccess(((Promise) this.payload).result());
            }
            return;
        }
    }
    /**
     * Shortcut for kind 3; the coordinator goes into payload and the queued Runnable into target,
     * matching the casts in that branch.
     */
    public DeferredAction(UploadCoordinator coordinator, Runnable runnable) {
        this.kind = 3;
        this.payload = coordinator;
        this.target = runnable;
    }
    /**
     * Shortcut for kind 12; the Callable sits in target and its outcome settles the completion
     * promise held in payload.
     */
    public DeferredAction(PromiseImpl completion, Callable callable) {
        this.kind = 12;
        this.payload = completion;
        this.target = callable;
    }
}
