/*
 * Converts a page of newsletter items into MessageModel objects, one per item in the order
 * getItems returns them. Each item's action, body text and time are resolved from fallbacks, so
 * the body is never null and the time is always a concrete millisecond value.
 */
package ir.quatalix.data.remote.responses;

import ir.quatalix.data.models.ActionModel;
import ir.quatalix.data.models.MessageModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class NewsLetterResponse extends BaseListResponseWrapper<NewsLetterItemResponse> {
    public final List<MessageModel> toMessageModelList() {
        List<MessageModel> messageList = new ArrayList<MessageModel>();
        for (NewsLetterItemResponse newsletter : getItems()) {
            ActionModel action = newsletter.getAction();
            // A ready-made action wins; otherwise one is built only when an action URL exists, so
            // an item with neither keeps a null action.
            if (action == null) {
                if (newsletter.getActionUrl() != null) {
                    String url = newsletter.getActionUrl();
                    String actionUrl = url == null ? "" : url;
                    action = new ActionModel(actionUrl, newsletter.getActionName());
                }
            }

            String title = newsletter.getTitle();
            String content = newsletter.getContent();
            String body;
            if (content != null) {
                body = content;
            } else {
                String text = newsletter.getText();
                body = text == null ? "" : text;
            }
            Date createdOn0 = newsletter.getCreatedOn();
            // A missing creation date falls back to the current clock at the moment of conversion,
            // in milliseconds.
            long strTime = createdOn0 != null ? createdOn0.getTime() : System.currentTimeMillis();
            messageList.add(new MessageModel(newsletter.getId(), title, body, null, strTime, action, true));
        }
        return messageList;
    }
}
