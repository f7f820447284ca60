/*
 * Unit tests for ad-side helpers: the provider and factory classes that supply objects, JSON
 * parsing of an ad response, the adapter exposing a native ad mapper's fields and view tracking,
 * and the cache service client's choice between a local interface and a proxy. Each test builds
 * the class directly with small fakes. assertSame is used wherever an object must be passed
 * through unchanged.
 */
package unnamed;

import static org.junit.Assert.*;

import android.net.Uri;
import android.os.Binder;
import android.util.JsonReader;
import android.view.View;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void daggerFactoriesProvideAndRejectNull() {
        var implementation = new Implementation();
        assertSame(implementation, new ProviderAdapter(null, () -> implementation).get());
        var first = new PrimaryModule();
        assertSame(first, ((CombinedModule) ContextProvider.create(() -> first, SecondaryModule::new).get()).first);
        assertSame(NullSentinel.INSTANCE, new ConstantFactory(null).get());
        var components = new ModuleComponents();
        components.component = new ProvidedComponent();
        assertSame(components.component, new ProviderFactory(null, () -> components).get());
        assertThrows(NullPointerException.class, () -> new ProviderAdapter(null, () -> null).get());
        // ModuleComponents::new leaves component unset, so the factory's null check fires, and its
        // message starts with Cannot return null.
        var e = assertThrows(NullPointerException.class, () -> new ProviderFactory(null, ModuleComponents::new).get());
        assertTrue(e.getMessage().startsWith("Cannot return null"));
    }

    @Test
    public void adResponseParsesTheAdJson() throws Exception {
        // The array inside ad_json mixes an int, a double, a boolean, null and an empty object.
        // The exact toString output shows that each JSON type is read back faithfully. With no
        // other key present, adBaseUrl stays null.
        var response = new AdResponse(new JsonReader(new StringReader("{\"ad_html\":\"<b>ad</b>\",\"ad_json\":{\"a\":[1,2.5,true,null,{}]}}")));
        assertEquals("<b>ad</b>", response.adHtml);
        assertNull(response.adBaseUrl);
        assertEquals("{\"a\":[1,2.5,true,null,{}]}", response.adJson.toString());
        // A string where an object is expected leaves adJson null instead of failing.
        assertNull(new AdResponse(new JsonReader(new StringReader("{\"ad_json\":\"text\"}"))).adJson);
    }

    @Test
    public void contentAdapterMapsFieldsAndImages() {
        var mapper = new NativeAdMapper();
        var uri = Uri.parse("app://image");
        mapper.headline = "Headline";
        mapper.mediaView = new View(RuntimeEnvironment.getApplication());
        mapper.images = List.of(new NativeAdImage(null, uri, 2.0, 300, 200));
        mapper.icon = new NativeAdImage(null, uri, 1.0, 48, 48);
        // Images and the icon come back as NativeAdImageParcel with their dimensions kept. The
        // media view is wrapped, and unwrapping it returns the same View.
        var adapter = new ContentAdapter(mapper);
        assertEquals("Headline", adapter.getHeadline());
        assertEquals(200, ((NativeAdImageParcel) adapter.getImages().get(0)).height);
        assertEquals(48, ((NativeAdImageParcel) adapter.getIcon()).width);
        assertSame(mapper.mediaView, ObjectWrapper.unwrap(adapter.getMediaView()));
    }

    @Test
    public void contentAdapterHandsTheTrackedViewsOn() {
        var tracked = new ArrayList<Object>();
        var adapter = new ContentAdapter(new NativeAdMapper() {
            @Override
            public void trackViews(View containerView, Map<String, View> clickableViews, Map<String, View> nonClickableViews) {
                tracked.addAll(List.of(containerView, clickableViews, nonClickableViews));
            }

            @Override
            public void trackView(View view) {
                tracked.add(view);
            }

            @Override
            public void untrackView(View view) {
                tracked.add(view);
            }
        });
        var container = new View(RuntimeEnvironment.getApplication());
        var clickable = new HashMap<>(Map.of("headline", container));
        var nonClickable = new HashMap<String, View>();
        // Each tracking call unwraps its ObjectWrapper arguments and forwards the views and maps
        // unchanged, in call order.
        adapter.trackViews(new ObjectWrapper<>(container), new ObjectWrapper<>(clickable), new ObjectWrapper<>(nonClickable));
        adapter.trackView(new ObjectWrapper<>(container));
        adapter.untrackView(new ObjectWrapper<>(container));
        assertEquals(List.of(container, clickable, nonClickable, container, container), tracked);
    }

    @Test
    public void cacheServiceClientGivesLocalOrProxy() {
        var client = new CacheServiceClient(RuntimeEnvironment.getApplication(), null, null, null);
        var local = new Binder();
        ICacheService service = () -> local;
        // When the binder holds an interface under the client's descriptor, that interface is
        // returned as is. A plain binder gets a CacheServiceProxy.
        local.attachInterface(service, client.getServiceDescriptor());
        assertSame(service, client.createServiceInterface(local));
        assertTrue(client.createServiceInterface(new Binder()) instanceof CacheServiceProxy);
    }
}
