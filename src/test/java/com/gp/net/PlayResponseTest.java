/*
 * Checks that PlayResponse turns an HTTP response into JSON and back: the body travels
 * Base64-encoded under "Data", headers go as text under "Headers", and fromJson throws when "Data"
 * is absent. The Robolectric runner is what makes android.util.Base64 usable in these JVM tests.
 */
package com.gp.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import org.apache.http.HttpVersion;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicHttpResponse;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayResponseTest {

    /**
     * Builds a 200 OK response whose only varying part is the string body.
     */
    private static BasicHttpResponse response(String body) throws Exception {
        BasicHttpResponse response = new BasicHttpResponse(HttpVersion.HTTP_1_1, 200, "OK");
        response.setEntity(new StringEntity(body));
        return response;
    }

    @Test
    public void bodyComesBackThroughJson() throws Exception {
        JSONObject json = PlayResponse.fromResponse(response("hello"));
        assertEquals("hello", new String(PlayResponse.fromJson(json).getPureContent()));
    }

    @Test
    public void headersDoNotReplaceTheBody() throws Exception {
        BasicHttpResponse response = response("body");
        response.addHeader("X-Name", "value1");
        JSONObject json = PlayResponse.fromResponse(response);
        // Decodes "Data" by hand, so an added header cannot pass for the body.
        assertEquals("body", new String(Base64.decode(json.getString("Data"), Base64.DEFAULT)));
        assertTrue(json.getString("Headers").contains("X-Name"));
        assertTrue(json.getString("Headers").contains("value1"));
    }

    @Test
    public void fromJsonWithoutDataThrows() throws Exception {
        JSONObject json = new JSONObject().put("Headers", "");
        // With only "Headers" present, a RuntimeException is required, not an empty body.
        assertThrows(RuntimeException.class, () -> PlayResponse.fromJson(json));
    }
}
