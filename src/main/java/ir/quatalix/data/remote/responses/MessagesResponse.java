/*
 * A paged list of MessageResponse items that converts into MessageModel objects, one per item, in
 * the same order.
 */
package ir.quatalix.data.remote.responses;

import ir.quatalix.data.models.ActionModel;
import ir.quatalix.data.models.MessageModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class MessagesResponse extends BaseListResponseWrapper<MessageResponse> {

    public final List<MessageModel> toMessageModelList() {
        List<MessageModel> list = new ArrayList<>();
        for (MessageResponse response : this.getItems()) {
            ActionModel action = response.getAction();
            // Build an action from the url fields when no action object was sent
            if (action == null && response.getActionUrl() != null) {
                String actionUrl = response.getActionUrl();
                if (actionUrl == null) {
                    actionUrl = "";
                }

                // When both the action object and the URL are null, action stays null and the
                // model gets no action; a null action name is passed through as it is.
                action = new ActionModel(actionUrl, response.getActionName());
            }

            long id = response.getId();
            String title = response.getTitle();
            String text = response.getText();
            String imageLink = response.getImageLink();
            Date createdOn = response.getCreatedOn();
            long createdTime;
            // A missing creation date falls back to the moment of conversion, so converting the
            // same page twice gives such items different times.
            if (createdOn != null) {
                createdTime = createdOn.getTime();
            } else {
                createdTime = System.currentTimeMillis();
            }

            // The read flag is copied as it is.
            MessageModel model = new MessageModel(id, title, text, imageLink, createdTime, action, response.isRead());
            list.add(model);
        }
        return list;
    }
}
