/*
 * Each invoke sends the user to one target chosen by index, through the NavigationHelper it holds.
 * Indexes 0 and 3 push the calendar and charity settings routes through its nav controller.
 * Indexes 1 and 2 pass path strings to its route handler. Any other index opens the settings
 * route, and every branch returns Unit.
 */
package app.navigation.actions;

import callbacks.Callback0;

import ir.quatalix.app.navigation.CalendarSettingsRoute;
import ir.quatalix.app.navigation.CharitySettingsRoute;
import ir.quatalix.app.navigation.SettingsRoute;

import app.navigation.NavigationHelper;

import nav.NavigationCalls;

import base.Unit;

public final class NavigationLambda implements Callback0 {
    public final NavigationHelper owner;
    /**
     * Fixed at construction; any value outside 0 to 3, negatives included, falls to the settings
     * route.
     */
    public final int index;

    public NavigationLambda(NavigationHelper navigationHelper, int i) {
        this.index = i;
        this.owner = navigationHelper;
    }

    @Override // callbacks.Callback0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                NavigationCalls.navigate(this.owner.navController, CalendarSettingsRoute.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                this.owner.routeHandler.invoke("/plans");
                return Unit.INSTANCE;
            case 2:
                this.owner.routeHandler.invoke("/messages");
                return Unit.INSTANCE;
            case 3:
                NavigationCalls.navigate(this.owner.navController, CharitySettingsRoute.INSTANCE);
                return Unit.INSTANCE;
            default:
                NavigationCalls.navigate(this.owner.navController, SettingsRoute.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
