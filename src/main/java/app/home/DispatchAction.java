/*
 * Packs many small UI and composition actions into one Callback0. The switch_field chosen at
 * construction picks the branch that invoke() runs, and the three Object fields hold that branch's
 * captured values, cast to the types it expects. Branches cover menu navigation, launching logout,
 * building lazy-list providers and item content, composition slot bookkeeping, bring-into-view
 * geometry, sharing text, and setting or clearing Compose state. Most branches return Unit, while
 * some return the object they build, and any throwable leaves invoke() unwrapped.
 */
package app.home;

import drawer.LoaderViewModel;
import account.MenuItem;

import app.alriren.BackActionReference;

import android.content.Context;

import bounds.BoundsProvider;

import callbacks.Callback0;
import callbacks.Callback1;
import callbacks.Callback4;

import changes.AnchorTracker;
import changes.ChangeList;
import changes.ChangeRecorder;

import checks.Checks;

import collections.ListOps;

import compose.Anchor;
import compose.ClickCallback;
import compose.ComposeState;
import compose.Composer;
import compose.DerivedState;
import compose.SlotTable;
import compose.SlotWriter;
import compose.SyncItemDtoCompanion;

import content.ItemContent;

import coroutines.Builders;
import coroutines.CoroutineScope;

import charity.Currency;

import errors.NothingValueException;

import focus.RequesterNode;

import geometry.Rect;

import graphics.ColorPalette;

import indexing.KeyIndexMap;

import ir.quatalix.app.core.network.ChannelPostDto;
import ir.quatalix.app.core.network.PlanDetailDto;
import ir.quatalix.app.core.network.SlideDto;
import ir.quatalix.app.navigation.AboutRoute;
import ir.quatalix.app.navigation.ContactTab;
import ir.quatalix.app.navigation.FaqRoute;
import ir.quatalix.app.navigation.ProfileRoute;
import ir.quatalix.app.navigation.SettingsRoute;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import lang.Unit;

import lazylist.ItemIntervals;
import lazylist.ItemProvider;
import lazylist.ListContent;
import lazylist.ListState;

import markers.Marker;

import app.channel.ChannelMediaUtils;

import nav.NavController;

import app.prayer.CalculationMethod;

import primitives.IntMap;

import ranges.IndexRange;

import scroll.BringRequest;
import scroll.ScrollNode;
import scroll.ScrollTarget;
import scroll.ViewportSpec;

import share.TextActions;

import state.ScreenState;

import support.ObservableValue;
import support.RequestQueue;

import text.Strings;

import units.IntSizes;

import util.ListFactory;
import util.SlotPaths;

import vector.ItemVector;

public final class DispatchAction implements Callback0 {
    /**
     * Values 0 to 14 each have their own case, and any other value runs the currency branch.
     */
    public final int switch_field;
    /**
     * These three slots carry the chosen branch's values. Their real types depend on switch_field,
     * and a mismatch fails with ClassCastException when invoke() casts them.
     */
    public final Object id;
    public final Object notificationId;
    public final Object destination;

    /**
     * Fixes the branch to 3 and stores the composer, change list and slot table. The fourth
     * argument is not stored.
     */
    public DispatchAction(Composer composer, ChangeList changes, SlotTable table, SyncItemDtoCompanion unused) {
        this.switch_field = 3;
        this.id = composer;
        this.notificationId = changes;
        this.destination = table;
    }

    @Override
    public final Object invoke() {
        try {
            switch (this.switch_field) {
                case 0: {
                    // Wraps the view model's logout() in a callable reference and hands it, with
                    // the screen state, to a coroutine launched in the given scope.
                    LoaderViewModel viewModel = (LoaderViewModel) this.id;
                    CoroutineScope scope = (CoroutineScope) this.notificationId;
                    ScreenState screenState = (ScreenState) this.destination;

                    BackActionReference logoutReference = new BackActionReference(0, viewModel, LoaderViewModel.class, "logout", "logout()V", 0, 11);
                    Builders.launch(scope, null, new androidx.lifecycle.l0_2(screenState, logoutReference, null, 2), 3);
                    break;
                }
                case 1: {
                    MenuItem state = (MenuItem) this.id;
                    NavController onNavigate = (NavController) this.notificationId;
                    ConfigViewModel preferences = (ConfigViewModel) this.destination;

                    // Maps the menu item's ordinal to an action: 0 profile, 1 settings, 3 FAQ, 4
                    // about, and 5 the contact tab. Ordinal 2 sets showIntro to true instead of
                    // navigating, and any other ordinal throws NothingValueException.
                    switch (state.ordinal()) {
                        case 0: {
                            NavController.navigate(onNavigate, ProfileRoute.INSTANCE);
                            break;
                        }
                        case 1: {
                            NavController.navigate(onNavigate, SettingsRoute.INSTANCE);
                            break;
                        }
                        case 2: {
                            preferences.showIntro.setValue(Boolean.TRUE);
                            break;
                        }
                        case 3: {
                            NavController.navigate(onNavigate, FaqRoute.INSTANCE);
                            break;
                        }
                        case 4: {
                            NavController.navigate(onNavigate, AboutRoute.INSTANCE);
                            break;
                        }
                        case 5: {
                            AppNavigation.navigateToTab(onNavigate, ContactTab.INSTANCE);
                            break;
                        }
                        default: {
                            throw new NothingValueException();
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 2: {
                    DerivedState derived = (DerivedState) this.id;
                    ListState listState = (ListState) this.notificationId;
                    ListContent listContent = (ListContent) this.destination;

                    // The intervals and the list's position range are read at call time, so each
                    // call builds an ItemProvider with a fresh KeyIndexMap over the current range.
                    ItemIntervals intervals = (ItemIntervals) derived.getValue();
                    KeyIndexMap keyIndexMap = new KeyIndexMap((IndexRange) ((ObservableValue) listState.position.range).getValue(), intervals);
                    return new ItemProvider(listState, intervals, listContent, keyIndexMap);
                }
                case 3: {
                    // Installs the given change list and insert table, then restores the composer's previous state.
                    Composer composer = (Composer) this.id;
                    ChangeList changes = (ChangeList) this.notificationId;
                    SlotTable table = (SlotTable) this.destination;
                    // The change list, insert table and both count maps are saved before being
                    // replaced. The counts are set to null while the given table is installed.
                    ChangeRecorder recorder = composer.changeRecorder;
                    ChangeList previousChanges = recorder.changes;
                    SlotTable previousTable;
                    int[] previousNodeCounts;
                    IntMap previousGroupCounts;
                    Throwable failure;
                    Throwable rethrown;
                    restore: {
                        boolean previousEnabled;
                        try {
                            recorder.changes = changes;
                            previousTable = composer.insertTable;
                            previousNodeCounts = composer.nodeCounts;
                            previousGroupCounts = composer.groupCounts;
                            composer.nodeCounts = null;
                            composer.groupCounts = null;
                            try {
                                composer.insertTable = table;
                                previousEnabled = recorder.enabled;
                            } catch (Throwable e) {
                                failure = e;
                                break restore;
                            }
                        } catch (Throwable e) {
                            // A failure at this stage happens after only the change list has been
                            // swapped, so only the change list is put back before rethrowing.
                            rethrown = e;
                            recorder.changes = previousChanges;
                            throw rethrown;
                        }
                        // recorder.enabled is switched off for this section and set back to its
                        // saved value in the catch, before the failure moves on to the restore
                        // below.
                        try {
                            recorder.enabled = false;
                            throw null;
                        } catch (Throwable e) {
                            try {
                                recorder.enabled = previousEnabled;
                                throw e;
                            } catch (Throwable inner) {
                                failure = inner;
                            }
                        }
                    }
                    // Restores the insert table and counts first and the change list last, undoing
                    // the setup steps in reverse order.
                    try {
                        composer.insertTable = previousTable;
                        composer.nodeCounts = previousNodeCounts;
                        composer.groupCounts = previousGroupCounts;
                        throw failure;
                    } catch (Throwable e) {
                        rethrown = e;
                    }
                    recorder.changes = previousChanges;
                    throw rethrown;
                }
                case 4: {
                    String value = (String) this.id;
                    ClickCallback current = (ClickCallback) this.notificationId;
                    ClickCallback currentchallenge = (ClickCallback) this.destination;

                    // Stores the chosen string and then resets the second state to null. Cases 11
                    // and 12 and the default branch follow the same set-then-reset pattern with
                    // their own values, and case 12 runs its callback before setting FALSE.
                    current.setValue(value);
                    currentchallenge.setValue(null);
                    break;
                }
                case 5: {
                    Anchor anchor = (Anchor) this.id;
                    SlotWriter writer = (SlotWriter) this.notificationId;
                    AnchorTracker tracker = (AnchorTracker) this.destination;

                    // A null anchor leaves the writer in place. Otherwise moveBy gets the signed
                    // distance to the anchor: anchor index 7 at position 3 moves by 4, and index 2
                    // moves by -1.
                    if (anchor != null) {
                        writer.moveBy(writer.indexOf(anchor) - writer.position);
                    }
                    int position = writer.position;
                    Integer line = null;
                    // Collects the slot path from the writer's current position. The line of its
                    // last Marker, if any, selects which tracked markers are looked up.
                    List path = SlotPaths.collect(writer, null, position, null);
                    Marker lastMarker = (Marker) ListOps.lastOrNull(path);
                    if (lastMarker != null) {
                        line = lastMarker.line;
                    }
                    List markers = tracker.markersFor(line);
                    if (line != null && !markers.isEmpty()) {
                        // Replace the last marker with one that carries the current line.
                        Marker replaced = (Marker) ListOps.last(markers);
                        List remaining = ListOps.dropLast(markers);
                        replaced.getClass();
                        markers = ListOps.plus(remaining, ListFactory.singletonList(new Marker(null, line)));
                    }
                    // The tracked markers come first and the collected path follows them.
                    return ListOps.plus(markers, path);
                }
                case 6: {
                    ComposeState first = (ClickCallback) this.id;
                    ComposeState second = (ClickCallback) this.notificationId;
                    Callback0 countSource = (Callback0) this.destination;

                    // Both state values are read at call time, and countSource supplies the item
                    // count, which must be a Number.
                    return new ItemContent((Callback4) first.getValue(), (Callback1) second.getValue(),
                            ((Number) countSource.invoke()).intValue());
                }
                case 7: {
                    RequesterNode current = (RequesterNode) this.id;
                    // When no bounds are found the result is null and no viewport check is made.
                    Rect currentchallenge = RequesterNode.boundsFor(current, (ColorPalette) this.notificationId, (BoundsProvider) this.destination);
                    Rect result;
                    if (currentchallenge != null) {
                        ScrollNode scrollNode = current.scrollNode;
                        // A viewport size equal to the packed value 0 is reported through
                        // Checks.fail, since the node must be placed before it is used.
                        if (IntSizes.isEqual(scrollNode.viewportSize, 0L)) {
                            Checks.fail("Expected BringIntoViewRequester to not be used before parents are placed.");
                        }
                        // Flipping both sign bits negates the packed offset.
                        result = currentchallenge.translate(scrollNode.offsetFor(currentchallenge, scrollNode.viewportSize) ^ 0x8000000080000000L);
                    } else {
                        result = null;
                    }
                    return result;
                }
                case 8: {
                    Context context = (Context) this.id;
                    // Keeps only the non-blank strings and joins them with a blank line. For
                    // example ("Title", " ") shares just "Title", and ("A", "B") shares "A\n\nB".
                    Iterable parts = ListFactory.listOfAll(new String[]{(String) this.notificationId, (String) this.destination});
                    ArrayList list = new ArrayList<>();
                    for (Object part : parts) {
                        if (!Strings.isBlank((String) part)) {
                            list.add(part);
                        }
                    }
                    TextActions.share(context, ListOps.joinToString(list, "\n\n", null, null, null, 62));
                    break;
                }
                case 9: {
                    PlanDetailDto function0 = (PlanDetailDto) this.id;
                    Callback1 state = (Callback1) this.notificationId;
                    ClickCallback current = (ClickCallback) this.destination;

                    // Media URLs that ChannelMediaUtils recognizes as video set the flag to TRUE,
                    // and any other URL is passed to the callback.
                    String participantsurl = function0.mediaUrl;
                    if (!ChannelMediaUtils.isAparatUrl(participantsurl) && !ChannelMediaUtils.VIDEO_URL_PATTERN.matches(participantsurl)) {
                        state.invoke(participantsurl);
                    } else {
                        current.setValue(Boolean.TRUE);
                    }
                    return Unit.INSTANCE;
                }
                case 10: {
                    SlideDto function0 = (SlideDto) this.id;
                    Callback1 state = (Callback1) this.notificationId;
                    ClickCallback current = (ClickCallback) this.destination;

                    // A null videoUrl is treated as empty before the checks. A recognized video
                    // URL is stored in the state; otherwise the callback receives the whole slide
                    // rather than the URL.
                    String videourl = function0.videoUrl;
                    if (videourl == null) {
                        videourl = "";
                    }

                    if (!ChannelMediaUtils.isAparatUrl(videourl) && !ChannelMediaUtils.VIDEO_URL_PATTERN.matches(videourl)) {
                        state.invoke(function0);
                    } else {
                        current.setValue(videourl);
                    }
                    return Unit.INSTANCE;
                }
                case 11: {
                    CalculationMethod next = (CalculationMethod) this.id;
                    ClickCallback currentmethod2 = (ClickCallback) this.notificationId;
                    ClickCallback currentmethod = (ClickCallback) this.destination;

                    currentmethod2.setValue(next);
                    currentmethod.setValue(null);
                    break;
                }
                case 12: {
                    Callback1 callback = (Callback1) this.id;
                    String value = (String) this.notificationId;
                    ClickCallback current = (ClickCallback) this.destination;

                    callback.invoke(value);
                    current.setValue(Boolean.FALSE);
                    break;
                }
                case 13: {
                    Context context = (Context) this.id;
                    ChannelPostDto post = (ChannelPostDto) this.notificationId;
                    String currentledgerlegs = (String) this.destination;

                    // Shares the post text unless it is null or blank. In that case the fallback
                    // string is shared, or empty text when the fallback is also null; for example
                    // text "  " with fallback "Hi" shares "Hi".
                    String text = post.text;
                    resolve: {
                        if (text != null) {
                            if (Strings.isBlank(text)) {
                                text = null;
                            }
                            if (text != null) {
                                currentledgerlegs = text;
                                break resolve;
                            }
                        }
                        if (currentledgerlegs == null) {
                            currentledgerlegs = "";
                        }
                    }

                    TextActions.share(context, currentledgerlegs);
                    break;
                }
                case 14: {
                    ScrollNode function0 = (ScrollNode) this.id;
                    ScrollTarget state = (ScrollTarget) this.notificationId;
                    ViewportSpec current = (ViewportSpec) this.destination;

                    // Pops bring-into-view requests from the end of the queue while their bounds
                    // are null or fit the viewport, resuming each with Unit. The first request
                    // from the end whose bounds do not fit stops the loop and stays queued.
                    RequestQueue parentr = function0.requests;
                    Unit unit;
                    while (true) {
                        ItemVector items = parentr.items;
                        int size = items.size;
                        unit = Unit.INSTANCE;
                        if (size == 0) {
                            break;
                        }
                        if (size == 0) {
                            throw new NoSuchElementException("MutableVector is empty.");
                        }
                        size--;
                        Rect item = (Rect) ((BringRequest) items.content[size]).bounds.invoke();
                        if (item == null ? false : !function0.fits(item, function0.viewportSize)) {
                            break;
                        }
                        ItemVector pending = parentr.items;
                        ((BringRequest) pending.removeAt(pending.size - 1)).continuation.resume(unit);
                    }

                    // While the focused rect is being tracked, tracking stops once that rect fits
                    // the viewport. A null focused rect leaves tracking on.
                    if (function0.trackFocused) {
                        Rect mrequesteditem5 = function0.focusedRect();
                        if ((mrequesteditem5 != null) && (function0.fits(mrequesteditem5, function0.viewportSize))) {
                            function0.trackFocused = false;
                        }
                    }

                    // The target rect is recomputed on every call, after the queue has been
                    // drained.
                    state.rect = ScrollNode.targetRect(function0, current);
                    return unit;
                }
                default: {
                    Currency state = (Currency) this.id;
                    ClickCallback current = (ClickCallback) this.notificationId;
                    ClickCallback currentchallenge = (ClickCallback) this.destination;

                    current.setValue(state);
                    currentchallenge.setValue(Boolean.FALSE);
                    break;
                }
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Every throwable is rethrown as it is, not wrapped, so callers see checked exceptions
            // from the branches unchanged.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The last argument picks the branch, and the three objects must match the types that branch
     * casts them to.
     */
    public DispatchAction(Object obj, Object obj2, Object obj3, int i) {
        this.switch_field = i;
        this.id = obj;
        this.notificationId = obj2;
        this.destination = obj3;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
