/*
 * Holds the Context that PlanPdfWriter uses to load its fonts and logo.
 */
package app.plans.reminder

import android.content.Context

class RosterPdfBuilder(val context: Context)
