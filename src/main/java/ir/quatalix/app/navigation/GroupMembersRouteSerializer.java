/*
 * Exposes GroupMembersRoute's companion serializer through an instance method, delegating
 * directly.
 */
package ir.quatalix.app.navigation;

import kotlinx.serialization.KSerializer;

public final class GroupMembersRouteSerializer {

    public final KSerializer serializer() {
        return GroupMembersRoute.Companion.serializer();
    }
}
