/*
 * Emits the currency picker: a column with a string title and, for each Currency entry, a
 * clickable row with the currency label. Each row's click callback is cached through the composer
 * and rebuilt only when selectedCurrency, the entry's ordinal or sheetVisible report a change, or
 * when nothing is cached yet. Styling comes from whether the row's currency equals
 * selectedCurrency.value, so rows restyle as soon as a click updates that value.
 */
package charity

import app.dispatch.u1_2
import app.dispatch.x_2
import androidx.compose.foundation.layout.LayoutWeightElement
import c1.c1_2
import ir.quatalix.R
import pc.a0_2
import u.b0_2
import app.ui.a9_2
import app.ui.e9_2
import app.ui.f9_2
import app.ui.u2_2
import app.ui.v0
import app.ui.x0_2
import y2.l0_2

/**
 * Content of the currency picker sheet: a title followed by one row per
 * [Currency]. The selected row is tinted and carries a check icon; clicking a
 * row selects its currency.
 */
internal class CurrencySheet(private val selectedCurrency: c1_2<Currency>, private val sheetVisible: c1_2<Boolean>, private val containerColor: Long, private val currentCurrency: Currency) : ed.f_2<x_2, c1.s_2, Int, a0_2> {
  override fun b(scope: x_2, composer: c1.s_2, changed: Int): a0_2 {
    // Emission depends on the masked flags: changed 0x10 gives (0x10 and 0x11) == 16 and a false
    // second argument, while 0x11 gives 17 and true; when N returns false only composer.Q() runs.
    if (composer.N(changed and 1, (changed and 0x11) != 16)) {
      val base = o1.o_2.b
      val columnModifier = androidx.compose.foundation.layout.a_2.p(
          androidx.compose.foundation.layout.a_2.n(base, 16f, 0f, 2), 0f, 0f, 0f, 24f, 7)
      // Column layout node
      val columnPolicy = a0.u_2.a(a0.k_2.c, o1.c_2.m, composer, 0)
      val columnKey = composer.T.hashCode()
      val columnLocals = composer.l()
      val columnMaterialized = o1.a_2.c(composer, columnModifier)
      val columnConstructor = n2.j.b
      composer.Z()
      if (composer.S) {
        composer.k(columnConstructor)
      } else {
        composer.j0()
      }
      c1.b_2.z(composer, n2.j.f, columnPolicy)
      c1.b_2.z(composer, n2.j.e, columnLocals)
      val columnSetKey = n2.j.g
      if (composer.S || composer.K() != columnKey) {
        l8.f_2.s(columnKey, composer, columnKey, columnSetKey)
      }
      c1.b_2.z(composer, n2.j.d, columnMaterialized)
      val title = oe.l_2.z0(R.string.charity_currency_pick, composer)
      val titleStyle: l0_2 = (composer.j(f9_2.a) as e9_2).h
      // The same 12f is used as the title's bottom padding and as the argument for every row's
      // base modifier.
      val spacing = 12f
      a9_2.b(title, androidx.compose.foundation.layout.a_2.p(base, 0f, 0f, 0f, spacing, 7), 0L, 0L, null, null, 0L,
          null, 0L, 0, false, 0, 0, null, titleStyle, composer, 48, 0, 65532)
      composer.W(1446801359)
      // one row per currency
      for (c in Currency.entries) {
        val rowBase = r9.b_2.h(androidx.compose.foundation.layout.c_2.a, h0.e_2.a(spacing))
        // Combined with or rather than ||, so every one of the three calls runs on each pass.
        val changedAll = composer.f(selectedCurrency) or composer.d(c.ordinal) or composer.f(sheetVisible)
        var onClick = composer.K()
        if (changedAll || onClick === c1.n_2.a) {
          // Picking a row stores its currency and sets sheetVisible to false; the choice reaches
          // the store only when it is later passed to save.
          onClick = {
            selectedCurrency.value = c
            sheetVisible.value = false
          }
          composer.g0(onClick)
        }
        val rowClickable = androidx.compose.foundation.a_2.d(rowBase, false, null, onClick as ed.a_2, 15)
        val background: Long
        if (c == selectedCurrency.value) {
          composer.W(714439976)
          composer.p(false)
          // The selected row's background is derived from containerColor with a 0.1f factor; other
          // rows take field p of the value read for x0_2.a.
          background = v1.s_2.b(0.1f, containerColor)
        } else {
          composer.W(714441565)
          background = (composer.j(x0_2.a) as v0).p
          composer.p(false)
        }
        val rowModifier = androidx.compose.foundation.layout.a_2.l(
            androidx.compose.foundation.a_2.b(rowClickable, background, v1.o_2.a), 14f)
        // Row layout node
        val rowPolicy = u1_2.a(a0.k_2.a, o1.c_2.k, composer, 48)
        val rowKey = composer.T.hashCode()
        val rowLocals = composer.l()
        val rowMaterialized = o1.a_2.c(composer, rowModifier)
        val rowConstructor = n2.j.b
        composer.Z()
        if (composer.S) {
          composer.k(rowConstructor)
        } else {
          composer.j0()
        }
        c1.b_2.z(composer, n2.j.f, rowPolicy)
        c1.b_2.z(composer, n2.j.e, rowLocals)
        val rowSetKey = n2.j.g
        if (composer.S || composer.K() != rowKey) {
          l8.f_2.s(rowKey, composer, rowKey, rowSetKey)
        }
        c1.b_2.z(composer, n2.j.d, rowMaterialized)
        // The label depends on both currentCurrency, fixed when this sheet was built, and the
        // row's own currency, so it does not change as the selection moves.
        val name = currencyLabel(currentCurrency, c, composer)
        if (!(1.0f > 0.0)) {
          b0.a_2.a("invalid weight; must be greater than zero")
        }
        // The selected row's text gets c3.t_2.h instead of c3.t_2.e, and the LayoutWeightElement
        // gives the label the row's remaining width.
        a9_2.b(name, LayoutWeightElement(1.0f, true), 0L, 0L, if (c == selectedCurrency.value) c3.t_2.h else c3.t_2.e,
            null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131036)
        if (c == selectedCurrency.value) {
          composer.W(-2140404760)
          // Only the selected row emits this extra element; the else branch opens its group with
          // nothing inside, so both paths reach the same closing calls.
          u2_2.b(b0_2.j(), null, null, (composer.j(x0_2.a) as v0).a, composer, 48, 4)
        } else {
          composer.W(-1936991352)
        }
        composer.p(false)
        composer.p(true)
      }
      composer.p(false)
      composer.p(true)
    } else {
      composer.Q()
    }
    return a0_2.a
  }
}
