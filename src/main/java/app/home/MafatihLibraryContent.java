/*
 * Renders one of two screens as a two-argument composable function object, chosen by which
 * constructor built it. Kind 0 lays out a scaffold through y5_2.a, with a PostContentRenderer slot
 * and a PaddingContentLambda body. Kind 1 shows a browsable tree from a MafatihDataset: a null
 * dataset shows a loading bar, and a selected id with no ancestor path shows a not-found error.
 * Otherwise the node reached by that path supplies the items for a list built by
 * LibraryListContent2. Each kind casts the stored Objects back to the types its own constructor
 * put there, so most fields mean different things per kind.
 */
package app.home;

import app.dispatch.p1_2;

import android.content.Context;

import androidx.compose.foundation.layout.FillElement;

import app.content2.StringResource;
import app.jobs.UiComponents;
import app.library.ui.LibraryListContent2;
import app.library.ui.MafatihTreeUtils;

import c1.a3_2;
import c1.c1_2;

import ir.quatalix.R;
import ir.quatalix.app.feature.library.MafatihDataset;
import ir.quatalix.app.feature.library.MafatihNode;

import java.util.List;

import app.ui.s1_2;
import app.ui.v0;
import app.ui.x0_2;
import app.ui.y5_2;

public final class MafatihLibraryContent implements ed.e_2 {
    /**
     * Set to 0 or 1 by the constructor; invoke switches on it, and any value other than 0 takes
     * the dataset branch.
     */
    public final int kind;
    public final Object context;

    public final Object extraA;
    public final Object extraB;
    public final Object extraC;
    public final Object holder;
    public final Object payload;

    public final ed.a_2 callback;
    public final a3_2 stateA;
    public final a3_2 stateB;
    public final c1_2 queryState;

    /**
     * Builds kind 1. holder keeps the dataset, payload keeps the selected node id and context
     * keeps a second string. extraA, extraB and extraC keep the three ed.c_2 callbacks, and
     * queryState keeps the c1_2 whose string value invoke reads.
     */
    public MafatihLibraryContent(MafatihDataset mafatihDataset, String str, ed.a_2 callback, c1_2 clickCallback, c1_2 composeState, ed.c_2 callback1, ed.c_2 callback12, ed.c_2 callback13, c1_2 composeState2, String str2) {
        this.kind = 1;
        this.holder = mafatihDataset;
        this.payload = str;
        this.callback = callback;
        this.queryState = clickCallback;
        this.stateA = composeState;
        this.extraC = callback1;
        this.extraA = callback12;
        this.extraB = callback13;
        this.stateB = composeState2;
        this.context = str2;
    }

    /**
     * Builds kind 0. payload keeps the navigation controller, extraA the coroutine scope and
     * extraB the display state; invoke casts each field back to these types.
     */
    public MafatihLibraryContent(c1_2 clickCallback, l5.x_2 navController, c1_2 clickCallback2, c1_2 composeState, c1_2 composeState2, pd.u_2 coroutineScope, s1_2 displayState, Context context, ed.a_2 callback, c1_2 clickCallback3) {
        this.kind = 0;
        this.queryState = clickCallback;
        this.payload = navController;
        this.holder = clickCallback2;
        this.stateA = composeState;
        this.stateB = composeState2;
        this.extraA = coroutineScope;
        this.extraB = displayState;
        this.context = context;
        this.callback = callback;
        this.extraC = clickCallback3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        List list;
        switch (this.kind) {
            case 0:
                l5.x_2 navController = (l5.x_2) this.payload;
                c1_2 clickCallback = (c1_2) this.holder;
                pd.u_2 coroutineScope = (pd.u_2) this.extraA;
                s1_2 displayState = (s1_2) this.extraB;
                Context context = (Context) this.context;
                a3_2 composeState = (a3_2) this.extraC;
                c1.s_2 composer = (c1.s_2) obj;
                int intValue = ((Integer) obj2).intValue();
                // Content is emitted only when composer.N returns true. Its second argument is
                // false just when the low two bits of the flag equal 2: a flag of 2 gives false,
                // and 3 or 0 gives true. Otherwise composer.Q() runs and nothing is drawn.
                if (composer.N(intValue & 1, (intValue & 3) != 2)) {
                    c1_2 clickCallback2 = this.queryState;
                    y5_2.a(null, null, k1.j.d(1817682772, new PostContentRenderer(clickCallback2, navController, clickCallback, this.stateA, this.stateB, 2), composer), null, null, 0, ((v0) composer.j(x0_2.a)).n, 0L, new a0.h0_2(), k1.j.d(893973322, new PaddingContentLambda(clickCallback2, navController, coroutineScope, displayState, context, this.callback, composeState), composer), composer, 805306752, 187);
                } else {
                    composer.Q();
                }
                return pc.a0_2.a;
            default:
                MafatihDataset mafatihDataset = (MafatihDataset) this.holder;
                String str2 = (String) this.payload;
                ed.c_2 callback1 = (ed.c_2) this.extraC;
                ed.c_2 callback12 = (ed.c_2) this.extraA;
                ed.c_2 callback13 = (ed.c_2) this.extraB;
                String str3 = (String) this.context;
                c1.s_2 composer2 = (c1.s_2) obj;
                int intValue2 = ((Integer) obj2).intValue();
                if (composer2.N(intValue2 & 1, (intValue2 & 3) != 2)) {
                    if (mafatihDataset != null) {
                        List list2 = mafatihDataset.nodes;
                        composer2.W(1181006848);
                        composer2.p(false);
                        // Without a selected id no ancestor search runs, and list becomes qc.t_2.a
                        // below.
                        if (str2 != null) {
                            list = MafatihTreeUtils.findAncestors(str2, list2);
                        } else {
                            list = null;
                        }
                        List list3 = qc.t_2.a;
                        if (list == null) {
                            list = list3;
                        }
                        // Only an id that was given but produced an empty ancestor list reaches
                        // the error message. With a null id the list is always built.
                        if (str2 == null || !list.isEmpty()) {
                            composer2.W(1181006848);
                            composer2.p(false);
                            // The node that qc.m_2.h1 picks from the path decides the level shown.
                            // When that node is null or its children are null, the dataset's
                            // top-level nodes are listed, and qc.t_2.a is used in place of missing
                            // texts.
                            MafatihNode mafatihNode = (MafatihNode) qc.m_2.h1(list);
                            List list4 = mafatihNode != null ? mafatihNode.children : null;
                            if (list4 == null) {
                                list4 = list2;
                            }
                            List list5 = mafatihNode != null ? mafatihNode.texts : null;
                            if (list5 != null) {
                                list3 = list5;
                            }
                            c1_2 clickCallback3 = this.queryState;
                            // z is true when md.n_2.p0 returns false for the current string in
                            // queryState.
                            boolean z = !md.n_2.p0((String) clickCallback3.getValue());
                            FillElement fillElement = androidx.compose.foundation.layout.c_2.c;
                            float f = 16;
                            p1_2 paddingValues = new p1_2(f, f, f, f);
                            a0.i_2 spacedBy = a0.k_2.g(10);
                            // The LibraryListContent2 instance is cached in the composer. It is
                            // rebuilt and stored with g0 only when a check on any of its fourteen
                            // inputs reports true, or when the stored value is c1.n_2.a. Any new
                            // constructor input must also be added to these checks, or a change to
                            // it will keep the old instance.
                            boolean changed = composer2.f(clickCallback3) | composer2.g(z) | composer2.h(mafatihDataset);
                            a3_2 composeState2 = this.stateA;
                            boolean changed2 = changed | composer2.f(composeState2) | composer2.f(callback1) | composer2.f(callback12) | composer2.f(callback13) | composer2.f(str2);
                            a3_2 composeState3 = this.stateB;
                            boolean changed3 = changed2 | composer2.f(composeState3) | composer2.f(str3) | composer2.h(list) | composer2.h(mafatihNode) | composer2.h(list3) | composer2.h(list4);
                            Object rememberedValue = composer2.K();
                            if (changed3 || rememberedValue == c1.n_2.a) {
                                rememberedValue = new LibraryListContent2(z, mafatihDataset, str2, mafatihNode, list3, list4, clickCallback3, callback1, callback12, callback13, composeState2, composeState3, str3, list);
                                composer2.g0(rememberedValue);
                            }
                            // ScaffoldContent calls this same r9.b_2.b with its stored values
                            // instead of these constants.
                            r9.b_2.b(24966, 490, spacedBy, paddingValues, null, composer2, (ed.c_2) rememberedValue, null, fillElement, null, null, false, false);
                        } else {
                            composer2.W(1185169063);
                            UiComponents.ErrorMessage(new StringResource(R.string.error_not_found), this.callback, null, composer2, 8);
                            composer2.p(false);
                        }
                    } else {
                        composer2.W(1184954481);
                        UiComponents.LoadingBar(null, composer2, 0);
                        composer2.p(false);
                    }
                } else {
                    composer2.Q();
                }
                return pc.a0_2.a;
        }
    }
}
