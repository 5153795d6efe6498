/*
 * Part of the stand-in for the app's own server (see ReplacementServer): the start and the tabs
 * (start ad, daily sign-in, tracking).
 */
package server;

import com.google.gson.JsonObject;

public class StartArea implements ReplacementServer.Area {

    @Override
    public void register(ReplacementServer s) {
        // start ad: the stored focus, its picture under the picture domain
        s.api("POST_APP_START", req -> {
            JsonObject o = Req.ok();
            JsonObject focus = req.store.obj("startAd").deepCopy();
            if (focus.has("PicUrl") && !focus.get("PicUrl").getAsString().isEmpty()) {
                focus.addProperty("PicUrl", req.server.base() + "/pic/" + focus.get("PicUrl").getAsString());
            }
            o.add("Focus", focus);
            return o;
        });
        // tracking: each event is recorded
        s.method("POST_TRACK_RECEIVE", req -> {
            req.store.list("track").add(req.data);
            return new JsonObject();
        });
    }
}
