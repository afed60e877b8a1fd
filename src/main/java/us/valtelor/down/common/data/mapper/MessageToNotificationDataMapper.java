/*
 * Turns a Firebase message's data map into at most one PushData, shaped as an RxJava function so
 * it can sit in a stream.
 */
package us.valtelor.down.common.data.mapper;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.Function;

import us.valtelor.down.common.data.entitiy.PushData;

public class MessageToNotificationDataMapper implements Function<RemoteMessage, List<PushData>> {

    @Override
    public List<PushData> apply(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        // Image and link are both required, and a message lacking either maps to an empty list; a
        // missing title, text or icon only passes through as null.
        if(data.get("image") == null || data.get("link") == null)
            return Collections.emptyList();
        return Collections.singletonList(new PushData(data.get("title"), data.get("text"),
                data.get("image"), data.get("icon"), data.get("link")));
    }
}
