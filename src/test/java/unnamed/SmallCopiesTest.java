/*
 * Robolectric tests of small single-purpose classes, each driven through its public entry point
 * and observed through the shared seen list or through Robolectric shadows. They cover a listener
 * that stores or clears a result, a runnable that hands on a state snapshot, and a callback that
 * forwards an error or logs when forwarding fails. They also cover a WebView script task, a click
 * listener, an executor backed by a Handler, an already-finished Bundle future, a holder's
 * release, and a message object whose invokeMethod answers by code.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SmallCopiesTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Object> seen = new ArrayList<>();

    @Test
    public void ownerListenerKeepsOrDropsTheResult() {
        var owner = new ResultOwner();
        new OwnerListener(owner).onSuccess(new LoadedResult(() -> seen.add(owner.result)));
        // List.of rejects null, so this needs a non-null owner.result after onSuccess, and that
        // value must equal what the LoadedResult's runnable read.
        assertEquals(List.of(owner.result), seen);
        new OwnerListener(owner).onFailure();
        assertNull(owner.result);
    }

    @Test
    public void applyStateRunnableHandsTheStateOn() {
        var state = new StateSnapshot("now", "next", "config");
        // The four-argument callback gets the snapshot's three values in order, followed by the
        // flag given to the runnable.
        new ApplyStateRunnable(new StateOwner((a, b, c, flag) -> seen.addAll(List.of(a, b, c, flag)), state), true).run();
        assertEquals(List.of("now", "next", "config", true), seen);
    }

    @Test
    public void stringCallbackPassesOnOrLogs() {
        new StringCallback(seen::add, null).onFailure("no fill");
        assertEquals(List.of("no fill"), seen);
        // When the listener itself throws RemoteException, the callback logs the exception under
        // AdLog's tag instead of letting it escape.
        new StringCallback(error -> {
            throw new RemoteException();
        }, null).onFailure("no fill");
        assertTrue(ShadowLog.getLogsForTag(AdLog.TAG).get(0).throwable instanceof RemoteException);
    }

    @Test
    public void webViewScriptTaskNeedsJavaScript() {
        var webView = new WebView(context);
        var task = new WebViewScriptTask(null, null, webView, true);
        task.run();
        // JavaScript is off in a new WebView's settings, so the first run evaluates nothing.
        assertNull(shadowOf(webView).getLastEvaluatedJavascript());
        webView.getSettings().setJavaScriptEnabled(true);
        task.run();
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("innerText"));
        var failing = new WebView(context) {
            @Override
            public void evaluateJavascript(String script, ValueCallback<String> done) {
                throw new IllegalStateException();
            }
        };
        failing.getSettings().setJavaScriptEnabled(true);
        // Even when evaluateJavascript throws, the task still reports an empty string to its text
        // callback.
        new WebViewScriptTask(null, (text, isMain) -> seen.add(text), failing, false).run();
        assertEquals(List.of(""), seen);
    }

    @Test
    public void toggleClickListenerTurnsOn() {
        var button = new View(context);
        button.setOnClickListener(new ToggleClickListener(seen::add));
        button.performClick();
        button.performClick();
        // Two clicks give true both times, so the listener sets the value on each click rather
        // than flipping it.
        assertEquals(List.of(true, true), seen);
    }

    @Test
    public void handlerExecutorRunsLaterInOrder() {
        var executor = new HandlerExecutor(new Handler(Looper.getMainLooper()));
        executor.execute(() -> seen.add(1));
        executor.execute(() -> seen.add(2));
        // execute posts the task instead of running it. Nothing runs until the main looper is
        // idled, and then the tasks run in posting order.
        assertTrue(seen.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(1, 2), seen);
    }

    @Test
    public void emptyBundleFactoryIsDone() throws Exception {
        var result = new EmptyBundleFactory().getBundle(context);
        // The future is already complete when it is returned and holds an empty Bundle.
        assertTrue(result.isDone() && result.get().isEmpty());
    }

    @Test
    public void contextHolderReleaseKeepsResource() {
        var holder = new ContextHolder(new Resource());
        holder.release();
        // release leaves the resource field set.
        assertNotNull(holder.resource);
    }

    @Test
    public void protoMessageAnswersEachMethod() {
        var message = ProtoMessage.DEFAULT_INSTANCE;
        // The default instance is registered in ProtoBase.defaultInstances under its own class.
        assertSame(message, ProtoBase.defaultInstances.get(ProtoMessage.class));
        // invokeMethod chooses its answer by the first argument. Code 1 gives a new message with
        // limit 1000, 3 a schema tied to the default instance, 5 the same object on every call,
        // and 6 the byte 1.
        assertEquals(1000, ((ProtoMessage) message.invokeMethod(1, 0, 0)).limit);
        assertSame(message, ((ProtoSchema) message.invokeMethod(3, 0, 0)).defaultInstance);
        assertSame(message.invokeMethod(5, 0, 0), message.invokeMethod(5, 0, 0));
        assertEquals((byte) 1, message.invokeMethod(6, 0, 0));
    }
}
