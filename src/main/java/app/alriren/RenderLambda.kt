/*
 * Builds the content of one list item from the item's index, and caseId picks the kind of list:
 * Hifz verse cards, roster rows, or channel posts with date headers. Each branch first works out
 * change flags for the scope and the index. Those flags decide whether the item body runs or
 * composer.Q() is called instead. Every composer.W call is matched by a later composer.p call, so
 * the groups stay balanced on both paths through an if.
 */
package app.alriren

import channel.ChannelPostItems
import channel.ChannelUiState
import hifz.HifzListState
import ir.quatalix.app.core.network.ChannelPostDto
import ir.quatalix.app.feature.hifz.HifzVerse
import roster.RosterListItem
import roster.RosterRows
import roster.RosterUiState
import roster.RosterViewModel
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneId

/**
 * items is indexed directly by the index argument, so that index must be valid for the list. extra
 * holds a different type in each branch: HifzListState, RosterViewModel or ZoneId.
 */
class RenderLambda(
    val items: List<Any?>,
    val onClick: ed.c_2,
    val extra: Any?,
    val state: c1.c1_2,
    val caseId: Int,
) : ed.g_2 {

    /**
     * This constructor always builds a channel-post renderer: the zone goes into extra and caseId
     * is fixed to 2.
     */
    constructor(items: List<Any?>, zone: ZoneId, state: c1.c1_2, onClick: ed.c_2) :
        this(items, onClick, zone, state, 2)

    @Suppress("UNCHECKED_CAST")
    override fun h(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? = when (caseId) {
        0 -> {
            val scope = p1 as c0.c_2
            val index = ((p2 as Number).toInt())
            val composer = p3 as c1.s_2
            val changed = ((p4 as Number).toInt())
            var changed1 = changed
            // Bits 0x6 describe the scope and bits 0x30 describe the index. A field that is still
            // zero is filled in from composer.f or composer.d. For example, changed 0 with both
            // calls returning false gives 2 | 16 = 0x12.
            if ((changed and 6) == 0) {
                changed1 = (if (composer.f(scope)) 4 else 2) or changed
            }
            if ((changed1 and 0x30) == 0) {
                changed1 = changed1 or (if (composer.d(index)) 32 else 16)
            }
            // The body runs unless the bits under mask 0x93 equal exactly 0x92. With 0x12 from the
            // example above, 0x12 does not equal 0x92, so the body runs.
            if (composer.N(changed1 and 0x00000001, (changed1 and 0x00000093) != 0x00000092)) {
                val verse = items[index] as HifzVerse
                composer.W(-1169556120)
                val clickHandler = onClick
                val invalid = composer.f(clickHandler) or composer.f(verse)
                var cached = composer.K()
                // The click lambda is rebuilt and stored with g0 only when the handler or the
                // verse has changed, or when the slot holds the c1.n_2.a marker. Otherwise the
                // cached instance is reused.
                if (invalid || cached == c1.n_2.a) {
                    cached = ClickLambda(0, clickHandler, verse)
                    composer.g0(cached)
                }
                VerseCards.verseCard(verse, cached as ed.a_2,
                    k1.j.d(1070617620, IndexedContentLambda(extra as HifzListState, index, 0), composer),
                    k1.j.d(-1653114893, SlotContentLambda(0, verse, state), composer),
                    composer, 0x00000D80, 0)
                composer.p(false)
            } else {
                composer.Q()
            }
            pc.a0_2.a
        }
        1 -> {
            val scope = p1 as c0.c_2
            val index = ((p2 as Number).toInt())
            val composer = p3 as c1.s_2
            val changed = ((p4 as Number).toInt())
            var changed1 = changed
            if ((changed and 6) == 0) {
                changed1 = (if (composer.f(scope)) 4 else 2) or changed
            }
            if ((changed1 and 0x30) == 0) {
                changed1 = changed1 or (if (composer.d(index)) 32 else 16)
            }
            if (composer.N(changed1 and 0x00000001, (changed1 and 0x00000093) != 0x00000092)) {
                val item = items[index] as RosterListItem
                composer.W(-363391570)
                // Items with a count of 1 or more are drawn as grouped rows. Every other item is
                // drawn as a single roster row, marked open when its id matches openedId.
                if (item.count >= 1) {
                    composer.W(1927940785)
                    RosterRows.groupedRow(item, onClick, composer, 0)
                } else {
                    composer.W(1927941953)
                    val isOpened = (state.value as RosterUiState).openedId == item.roster.id
                    val rosterViewModel = extra as RosterViewModel
                    val changed2 = composer.h(rosterViewModel)
                    var openRoster = composer.K()
                    if (changed2 || openRoster == c1.n_2.a) {
                        openRoster =
                            FunctionRefLambda(1, rosterViewModel, RosterViewModel::class.java, "openRoster", "openRoster(Ljava/lang/String;)V", 0, 10)
                        composer.g0(openRoster)
                    }
                    RosterRows.rosterRow(item, isOpened, (openRoster as kd.e_2) as ed.c_2, composer, 0)
                }
                // The first p closes the inner group opened in whichever branch ran, and the
                // second closes the group opened by W(-363391570).
                composer.p(false)
                composer.p(false)
            } else {
                composer.Q()
            }
            pc.a0_2.a
        }
        else -> {
            val scope = p1 as c0.c_2
            val index = ((p2 as Number).toInt())
            val composer = p3 as c1.s_2
            val changed = ((p4 as Number).toInt())
            val localeZone = extra as ZoneId
            var changed1 = changed
            if ((changed and 6) == 0) {
                changed1 = (if (composer.f(scope)) 4 else 2) or changed
            }
            if ((changed1 and 0x30) == 0) {
                changed1 = changed1 or (if (composer.d(index)) 32 else 16)
            }
            if (composer.N(changed1 and 0x00000001, (changed1 and 0x00000093) != 0x00000092)) {
                val post = items[index] as ChannelPostDto
                composer.W(-732720312)
                // OffsetDateTime.parse throws when publishedAt is not an ISO offset date-time.
                // Both dates are taken after conversion to localeZone, so posts close to midnight
                // are grouped by the day in that zone.
                val zoned = OffsetDateTime.parse(post.publishedAt).atZoneSameInstant(localeZone)
                val date = zoned.toLocalDate()
                // The post at index + 1 comes from the current state's posts rather than from
                // items. When there is no such post, previousDate is null.
                val previous = qc.m_2.b1(index + 1, (state.value as ChannelUiState).posts) as ChannelPostDto?
                val previousDate: LocalDate? =
                    previous?.let { OffsetDateTime.parse(it.publishedAt).atZoneSameInstant(localeZone).toLocalDate() }
                val composer1 = composer
                val scopeRegisters = a0.u_2.a(a0.k_2.g(10.0f), o1.c_2.m, composer1, 6)
                val compositeKeyHash = java.lang.Long.hashCode(composer.T)
                val localMap = composer.l()
                val scope1 = o1.a_2.c(composer1, o1.o_2.b)
                val composer2 = composer
                val factory: n2.i_2 = n2.j.b
                composer2.Z()
                if (composer2.S) {
                    composer2.k(factory)
                } else {
                    composer2.j0()
                }
                c1.b_2.z(composer1, n2.j.f, scopeRegisters)
                c1.b_2.z(composer1, n2.j.e, localMap)
                val setCompositeKeyHash: n2.h_2 = n2.j.g
                if (composer1.S || composer1.K() != compositeKeyHash) {
                    l8.f_2.s(compositeKeyHash, composer1, compositeKeyHash, setCompositeKeyHash)
                }
                c1.b_2.z(composer1, n2.j.d, scope1)
                // A header is drawn whenever the two dates differ, and this includes the case
                // where previousDate is null. Both branches open and close a group so that the
                // group count stays the same.
                if (date != previousDate) {
                    composer2.W(-727259484)
                    ChannelPostItems.dateHeader(date, composer2, 0)
                    composer2.p(false)
                } else {
                    composer2.W(-1075751190)
                    composer2.p(false)
                }
                ChannelPostItems.postItem(post, onClick, composer2, 0)
                // p(true) closes the node opened by Z and either k or j0, and the final p(false)
                // closes the group opened by W(-732720312).
                composer2.p(true)
                composer2.p(false)
            } else {
                composer.Q()
            }
            pc.a0_2.a
        }
    }
}
