/*
 * Exercises the image fetcher on the app's shared request queue. Callers asking for the same key
 * share one network request, and later callers are served from the memory cache. Replies for
 * several sizes are scaled per scale type and delivered together, errors reach every waiting
 * caller, and a request is cancelled only once no caller is left. A request-event listener, added
 * before each test and removed after it, records which image requests were queued and how many
 * finished network dispatch, so tests count requests without reading the fetcher. Two more tests
 * cover a screen's error drawable and the disk cache folder.
 */
package com.gallaria.briderix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import app.briderix.ui.BitmapCache;
import app.briderix.ui.ImageLoaderHolder;
import app.imageloader.CacheFileProvider;
import app.imageloader.ImageFetcher;
import app.imageloader.ImageRequest;

import com.android.volley.Cache;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.DiskBasedCache;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The app's image classes, loading the stub's 64x64 pictures through the loader's queue. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageTest extends StubTest {
    static final String PICTURE = MainActivityTest.PICTURE;
    static final String MISSING = "https://portal.example/Entreprise/assets/img/nobody.png";

    /** What a caller got, in order: "empty" or "cached" at once, then the bitmap or the error. */
    static class Answers implements ImageFetcher.ImageListener {
        final List<Object> got = new ArrayList<>();

        @Override
        public void onResponse(ImageFetcher.ImageContainer container, boolean isImmediate) {
            // Every callback asserts it runs on the main looper, so a delivery from a worker
            // thread fails the test at once.
            assertSame(Looper.getMainLooper(), Looper.myLooper());
            // An immediate answer is recorded as "empty" when no bitmap is ready yet or "cached"
            // when the memory cache had it, and a later answer records the bitmap itself. A list
            // of "empty" then a bitmap therefore means one miss followed by a network result.
            got.add(!isImmediate ? container.bitmap : container.bitmap == null ? "empty" : "cached");
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            assertSame(Looper.getMainLooper(), Looper.myLooper());
            got.add(error);
        }
    }

    /**
     * The fetcher uses the queue held by the app's singleton, so the listener below sees its
     * requests. The BitmapCache is created with each test instance, so no test starts with a
     * picture already cached.
     */
    final RequestQueue queue = ImageLoaderHolder.getInstance(RuntimeEnvironment.getApplication()).requestQueue;
    final ImageFetcher fetcher = new ImageFetcher(queue, new BitmapCache());
    /**
     * These are thread-safe types because queue events come from the dispatcher threads while the
     * test thread reads the counts.
     */
    final List<Request<?>> sent = new CopyOnWriteArrayList<>();
    final AtomicInteger answered = new AtomicInteger();
    final RequestQueue.RequestEventListener events = (request, event) -> {
        // Only ImageRequest events count, so other requests on the shared queue leave the counts
        // unchanged.
        if (!(request instanceof ImageRequest)) return;
        if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) sent.add(request);
        if (event == RequestQueue.RequestEvent.REQUEST_NETWORK_DISPATCH_FINISHED) answered.incrementAndGet();
    };

    @Before
    public void listen() {
        queue.addRequestEventListener(events);
    }

    @After
    public void stopListening() {
        queue.removeRequestEventListener(events);
    }

    static void assertSize(int width, int height, Object bitmap) {
        // Comparing "WxH" strings shows both dimensions in one failure message.
        assertEquals(width + "x" + height, ((Bitmap) bitmap).getWidth() + "x" + ((Bitmap) bitmap).getHeight());
    }

    @Test
    public void callersOfOneKeyShareOneRequestThenTheCache() throws Exception {
        Answers first = new Answers(), second = new Answers(), later = new Answers();
        fetcher.get(PICTURE, first);
        fetcher.get(PICTURE, second);
        // The second caller joins the request already in flight: it gets only "empty" at once, and
        // sent stays at one.
        assertEquals(List.of("empty"), second.got);
        assertEquals(1, sent.size());
        await("picture", () -> second.got.size() == 2);
        assertSize(64, 64, first.got.get(1));
        // Both callers receive the same Bitmap instance, decoded once.
        assertSame(first.got.get(1), second.got.get(1));

        fetcher.get(PICTURE, later);
        // A caller after delivery gets "cached" immediately and sends nothing new.
        assertEquals(List.of("cached"), later.got);
        assertEquals(1, sent.size());
    }

    @Test
    public void resultsComeTogetherSizedForTheirScaleType() throws Exception {
        Answers inside = new Answers(), crop = new Answers(), fit = new Answers();
        fetcher.getImage(PICTURE, inside, 32, 16, ImageView.ScaleType.CENTER_INSIDE);
        fetcher.getImage(PICTURE, crop, 32, 16, ImageView.ScaleType.CENTER_CROP);
        fetcher.getImage(PICTURE, fit, 32, 16, ImageView.ScaleType.FIT_XY);
        // The wait is on the dispatch counter, not on callbacks, because the fetcher holds
        // finished replies before handing them to callers.
        long end = System.currentTimeMillis() + 20000;
        while (answered.get() < 3) {
            if (System.currentTimeMillis() > end) fail("the stub did not answer");
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle(); // the three replies reach the fetcher, which holds them
        // After one idle the FIT_XY caller still holds only its immediate answer, which shows the
        // delivery is deferred rather than instant.
        assertEquals(List.of("empty"), fit.got);
        // Advancing the main looper's clock by 100 ms lets the held deliveries run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // A 64x64 picture in a 32x16 box gives 16x16 with CENTER_INSIDE (the ratio kept within the
        // box), 32x32 with CENTER_CROP (the ratio kept covering the box) and exactly 32x16 with
        // FIT_XY.
        assertSize(16, 16, inside.got.get(1));
        assertSize(32, 32, crop.got.get(1));
        assertSize(32, 16, fit.got.get(1));
    }

    @Test
    public void anErrorReachesEveryWaitingCaller() throws Exception {
        Answers first = new Answers(), second = new Answers();
        // The stub has no picture at MISSING, so the shared request fails.
        fetcher.get(MISSING, first);
        fetcher.get(MISSING, second);
        await("error", () -> second.got.size() == 2);
        assertTrue(first.got.get(1) instanceof VolleyError);
        assertTrue(second.got.get(1) instanceof VolleyError);
    }

    @Test
    public void theLastCallerToCancelCancelsTheRequest() throws Exception {
        Answers kept = new Answers(), dropped = new Answers(), alone = new Answers();
        fetcher.get(PICTURE, kept);
        // Cancelling one of two callers on the same key leaves the shared request, sent.get(0),
        // running for the other.
        fetcher.get(PICTURE, dropped).cancelRequest();
        assertFalse(sent.get(0).isCanceled());
        // A different size makes a different key and so a second request, sent.get(1). Its only
        // caller cancels, so the request itself is cancelled.
        fetcher.getImage(PICTURE, alone, 8, 8, ImageView.ScaleType.FIT_XY).cancelRequest();
        assertTrue(sent.get(1).isCanceled());

        await("picture", () -> kept.got.size() == 2);
        // The sleep and the later idle give any late delivery the chance to arrive; the cancelled
        // callers must still hold only their immediate answer.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(List.of("empty"), dropped.got);
        assertEquals(List.of("empty"), alone.got);
    }

    @Test
    public void screensShowTheStubPictureOrTheErrorDrawable() throws Exception {
        // The employee picture extra points at MISSING, so the employee image must end on the
        // alert drawable while the company logo loads at 64 px.
        contact activity = Robolectric.buildActivity(contact.class,
                fromHome(contact.class, "1").putExtra("imageprofile", MISSING)).setup().get();
        // ConstantState equality compares the drawable's source rather than the instance the view
        // got.
        Drawable.ConstantState alert = activity.getDrawable(android.R.drawable.ic_dialog_alert).getConstantState();
        await("pictures", () -> activity.companyLogo.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) activity.companyLogo.getDrawable()).getBitmap().getWidth() == 64
                && activity.employeeImage.getDrawable() != null && alert.equals(activity.employeeImage.getDrawable().getConstantState()));
    }

    @Test
    public void diskCacheLivesInTheCacheVolleyFolder() {
        Context app = RuntimeEnvironment.getApplication();
        // The 1 << 20 argument is a 1 MiB size limit; CacheFileProvider supplies the root folder
        // the test then looks in.
        DiskBasedCache cache = new DiskBasedCache(new CacheFileProvider(app), 1 << 20);
        // initialize() must run before put and get, since the cache builds its index from the
        // folder's files.
        cache.initialize();
        Cache.Entry entry = new Cache.Entry();
        entry.data = new byte[]{1, 2, 3};
        cache.put("https://portal.example/x.png", entry);
        // One entry gives one file, in the "volley" folder under the app's cache dir.
        assertEquals(1, new File(app.getCacheDir(), "volley").list().length);
        assertArrayEquals(entry.data, cache.get("https://portal.example/x.png").data);
    }
}
