/*
 * Composable content callback that takes a Composer and a changed-flags Integer and renders one UI
 * piece: the content scaffold, a list row, a selectable chip or a participants summary. Each
 * constructor fixes switch_field and fills localitem, paddingValues and payload, whose meaning
 * depends on the branch. payload is cast to that branch's type inside invoke().
 */
package app.home;

import callbacks.Callback0;
import callbacks.Callback2;

import app.challenge.ChallengeScreensKt;

import app.jobs.UiComponents;

import compose.Composer;
import compose.ComposerHelpers;

import ir.quatalix.app.core.network.ChallengeDto;

import lang.Unit;

import listrow.ListRowComposable;

import nav.NavController;

public final class ParamsInvoker implements Callback2 {

    public final int switch_field;
    public final int localitem;
    public final boolean paddingValues;
    public final Object payload;

    /**
     * Chip branch, with payload holding the click callback. variant is not stored.
     */
    public ParamsInvoker(int paramsActions, int variant, Callback0 index, boolean graphCurrent) {
        this.switch_field = 2;
        this.localitem = paramsActions;
        this.paddingValues = graphCurrent;
        this.payload = index;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p2 is only cast to Integer. The flags passed on are rebuilt from localitem or a fixed
        // value, never from p2.
        switch (switch_field) {
            case 0: {
                NavController navParams = (NavController) this.payload;
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                int fl = ComposerHelpers.changedFlags(1);
                // Here localitem is an ordinary argument. The list-row and participants branches
                // instead fold it into the flags as localitem | 1, so localitem 6 gives
                // changedFlags(7).
                AppNavigation.ContentScaffold(navParams, this.localitem, paddingValues, composer, fl);
                break;
            }
            case 1: {
                Callback2 content = (Callback2) this.payload;
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                int fl = ComposerHelpers.changedFlags(this.localitem | 1);
                ListRowComposable.ListRow(paddingValues, content, composer, fl);
                break;
            }
            case 2: {
                Callback0 uiStates = (Callback0) this.payload;
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                // 385 == 0x181
                int fl = ComposerHelpers.changedFlags(385);
                // The chip receives localitem as its first argument and a fixed flag value.
                UiComponents.SelectableChip(this.localitem, fl, composer, uiStates, paddingValues);
                break;
            }
            default: {
                ChallengeDto remaining = (ChallengeDto) this.payload;
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                int fl = ComposerHelpers.changedFlags(this.localitem | 1);
                ChallengeScreensKt.ParticipantsSummary(remaining, paddingValues, composer, fl);
                break;
            }
        }
        return Unit.INSTANCE;
    }

    public ParamsInvoker(ChallengeDto remaining, boolean index, int paragraph) {
        this.switch_field = 3;
        this.payload = remaining;
        this.paddingValues = index;
        this.localitem = paragraph;
    }

    /**
     * Scaffold branch; variant is not stored.
     */
    public ParamsInvoker(NavController path, int fl, boolean graphCurrent, int variant) {
        this.switch_field = 0;
        this.payload = path;
        this.localitem = fl;
        this.paddingValues = graphCurrent;
    }

    public ParamsInvoker(boolean animateSelectable, Callback2 index, int paramsActions) {
        this.switch_field = 1;
        this.paddingValues = animateSelectable;
        this.payload = index;
        this.localitem = paramsActions;
    }
}
