/*
 * Runs the face match end to end against a local HttpServer. A result holding two face images of
 * field 201 goes into ResultsHolder, the service URL setting is pointed at the server, and a
 * FaceMatchTask is posted on an HttpApiClient's dispatcher. The server records each request and
 * answers with one image pair at similarity 0.93. The test then idles the main looper until a
 * group of type 32768 appears in the current result's authenticity layout, and checks both the
 * request body and that group.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;
import android.util.Base64;
import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.imageio.ImageIO;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The results screen's face match of a scanned result with two face images, sent as startFaceMatching sends it: over
 * HTTP to the face service named by the "faceServiceUrl" setting (a small server of the test's own); the service's
 * similarity comes back into the result as a matched face group.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceMatchTest {
    @Test
    public void faceMatchSendsTheImagesAndItsSimilarityReachesTheResult() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
        // a scan's result with the portrait from the page (source 6) and from the chip (source 103)
        DocumentData data = DocumentData.parse(new JSONObject("{\"ContainerList\":{\"List\":[{\"result_type\":6,"
                + "\"Images\":{\"fieldList\":[{\"fieldType\":201,\"valueList\":[{\"source\":6,\"value\":\"" + png() + "\"},"
                + "{\"source\":103,\"value\":\"" + png() + "\"}]}]}}]}}"));
        ResultsHolder.setCurrentResult(PageResult2.create(data, new ImageHolder()));
        FaceResult result = ResultsHolder.currentResult;

        // The handler runs on the server's threads while the test thread reads the list, hence a
        // thread-safe list.
        List<String> requests = new CopyOnWriteArrayList<>();
        // Port 0 lets the system choose a free port, which is read back below to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // A single pairing, image 0 with image 1, each at face 0, with similarity 0.93.
            byte[] body = ("{\"results\":[{\"firstIndex\":0,\"firstFaceIndex\":0,\"secondIndex\":1,"
                    + "\"secondFaceIndex\":0,\"similarity\":0.93}]}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        VerificationViewModel model = (VerificationViewModel) new ActivityWrapper(null, 6).invoke();
        try {
            // This must come before HttpApiClient is built, because the client takes its URL from
            // ApiConfig's serviceUrl, which the test expects this call to set.
            model.setServiceUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/");

            // what startFaceMatching builds and posts, with the reprocessing callback as the screen's stand-in
            ArrayList<BitmapEntry> images = new ArrayList<>();
            // The second argument of each entry, 1 and 2, is what the server later receives as
            // "type" for each image.
            images.add(new BitmapEntry(result.document.getGraphicFieldImage(201, 6), 1));
            images.add(new BitmapEntry(result.document.getGraphicFieldImage(201, 103), 2));
            ImageList source = new ImageList(images);
            RequestConfig config = new RequestConfig();
            config.mode = 1;
            FaceOptions options = new FaceOptions(config);
            ApiClient client = new HttpApiClient(ApiConfig.getInstance().serviceUrl);
            DelegatingCallback consumer = new DelegatingCallback(12,
                    new FaceResultCallback(result, new ProcessingCallback(null, null), source, 8));
            client.dispatcher.post(new FaceMatchTask(client, client.newCall(), source, options, consumer, 6));

            ElementGroup match = null;
            // Up to 200 passes of 25 ms real sleep plus 25 ms of main-looper time, about five
            // seconds in all. The request runs on another thread, and anything posted to the main
            // looper runs only when the looper is idled.
            for (int i = 0; i < 200 && match == null; i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
                // The holder is read afresh on each pass, so a result put there after the callback
                // runs is also seen.
                FieldLayout authenticity = ((PageResult2) ResultsHolder.currentResult).data.authenticity;
                for (Object group : authenticity != null ? authenticity.groups : new ArrayList<>()) {
                    if (((ElementGroup) group).type == 32768) {
                        match = (ElementGroup) group;
                    }
                }
            }

            assertEquals(1, requests.size());
            String request = requests.get(0);
            assertTrue(request, request.startsWith("POST / {"));
            // The body begins at the first brace after "POST / ", and its images array carries
            // both entries in the order they were added.
            JSONArray sent = new JSONObject(request.substring(request.indexOf('{'))).getJSONArray("images");
            assertEquals(2, sent.length());
            assertEquals(1, sent.getJSONObject(0).getInt("type"));
            assertEquals(2, sent.getJSONObject(1).getInt("type"));
            assertTrue(Base64.decode(sent.getJSONObject(1).getString("data"), Base64.NO_WRAP).length > 0);

            assertNotNull("the face match group reached the result", match);
            assertEquals(1, match.elements.size());
            assertEquals("similarity 0.93 is a match", 1, ((ConfigBase) match.elements.get(0)).status);
            assertEquals(1, match.status);
        } finally {
            // Stopping the server and clearing the URL setting in finally means a failed assertion
            // cannot leave either behind for later tests.
            server.stop(0);
            model.setServiceUrl(null);
        }
    }

    /**
     * Uses ImageIO rather than Android's Bitmap to write an 8 by 8 black RGB PNG in standard
     * Base64, which has no line breaks.
     */
    private static String png() throws Exception {
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return java.util.Base64.getEncoder().encodeToString(out.toByteArray());
    }
}
