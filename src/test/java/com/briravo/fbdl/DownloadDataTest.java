/*
 * Runs DownloadData.getDownloadInfo against local HTTP sites that LocalSites starts once for the
 * whole class. One serves a page with a clip, and the other answers download-info requests. Before
 * each request the app is pointed at a chosen service address, so the same call can reach the
 * working service, a closed port or the plain site. The tests check the parsed info and where each
 * kind of failure is reported.
 */
package com.briravo.fbdl;

import static org.junit.Assert.*;

import android.content.Context;

import com.briravo.fbdl.model.DownloadInfoResponse;
import com.briravo.fbdl.model.DownloadRequest;
import com.briravo.fbdl.model.DownloadResponse;
import com.briravo.fbdl.restful.data.DownloadData;
import com.brivotra.mysdk.restful.ConnectionDefinition.ProcessErrorCode;
import com.brivotra.mysdk.restful.model.ResultResponse;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** DownloadData through the setting to the download-info stand-in, and the connection helper's error codes. */
@RunWith(RobolectricTestRunner.class)
public class DownloadDataTest {
    private static LocalSites sites;

    /**
     * Starting once before all tests and stopping after them means both tests share the same
     * running sites.
     */
    @BeforeClass
    public static void startSites() throws Exception {
        sites = new LocalSites().start();
    }

    @AfterClass
    public static void stopSites() {
        sites.stop();
    }

    private static ResultResponse<DownloadResponse> ask(String service, String page) {
        Context context = RuntimeEnvironment.getApplication();
        // The service address is set before DownloadData is built, so the request goes to this
        // address.
        LocalSites.pointAppAt(context, service);
        DownloadRequest request = new DownloadRequest();
        request.setUrl(page);
        return new DownloadData(context).getDownloadInfo(request);
    }

    /** The stand-in's answer for a page holding a video gives the clip's address, ext and the page. */
    @Test
    public void getsVideoInfoFromService() {
        // The page under the site's /watch path holds the clip that the service reports.
        String page = sites.mSiteUrl + "/watch";
        DownloadInfoResponse info = ask(sites.mServiceUrl, page).getContentObject().getInfo();
        assertEquals(sites.mSiteUrl + "/clip.mp4", info.getUrl());
        assertEquals("mp4", info.getExt());
        assertEquals(page, info.getWebpage_url());
    }

    /** Error codes: no server, an answer that is not JSON, and the stand-in's error answer. */
    @Test
    public void reportsFailures() throws Exception {
        // freePort gives a port with nothing listening, so connecting fails and ConnectionHelper
        // puts CAN_NOT_CONNECT_TO_SERVER in the status code.
        ResultResponse<DownloadResponse> closed = ask("http://127.0.0.1:" + LocalSites.freePort(), sites.mSiteUrl + "/watch");
        assertEquals(ProcessErrorCode.CAN_NOT_CONNECT_TO_SERVER.getValue(), closed.getConnectionResponse().getStatusCode());
        assertNull(closed.getContentObject());

        // Using the plain site as the service returns a page that is not JSON, so parsing fails
        // and only the process code records it.
        ResultResponse<DownloadResponse> notJson = ask(sites.mSiteUrl, sites.mSiteUrl + "/watch");
        assertEquals(ProcessErrorCode.PARSE_TO_OBJECT_FAIL.getValue(), notJson.getProcessStatusCode());
        assertNull(notJson.getContentObject());

        // Asking the service about its own info path gets an error status, so ConnectionHelper
        // leaves contentSuccess null and nothing is parsed.
        ResultResponse<DownloadResponse> refused = ask(sites.mServiceUrl, sites.mSiteUrl + "/api/info");
        assertNotEquals(200, refused.getConnectionResponse().getStatusCode());
        assertNull(refused.getConnectionResponse().getContentSuccess());
        assertNull(refused.getContentObject());
    }
}
