/*
 * Persists the signed-in user's profile, session values and several caches of server data as
 * key-value preferences through a Kotpref model, all reached through one shared object. Scalar
 * fields are delegated preferences, so each read and each assignment goes straight to storage.
 * List and map caches are kept as JSON strings written by Gson and decoded again on every read. An
 * empty string means nothing is cached: setters write it for null or empty input, and Gson turns
 * it back into null, which readers either return or replace with an empty collection. The
 * add-style methods read, modify and write back, so each call rewrites the whole cached JSON.
 */
package ir.quatalix.data.local

import com.google.gson.Gson

import com.google.gson.reflect.TypeToken

import ir.quatalix.data.models.FaqModel
import ir.quatalix.data.models.HadithModel
import ir.quatalix.data.models.LibraryDetailsModel
import ir.quatalix.data.models.LibraryItemModel
import ir.quatalix.data.models.MessageModel
import ir.quatalix.data.models.PlanDetailsModel
import ir.quatalix.data.models.PlanModel
import ir.quatalix.data.models.RegisteredUserPlanModel
import ir.quatalix.data.models.SlideModel
import ir.quatalix.data.models.UserModel
import ir.quatalix.data.models.UserPlanModel
import ir.quatalix.data.models.WishModel
import ir.quatalix.data.remote.responses.LevelResponse

import com.chibatching.kotpref.KotprefModel

import java.util.Calendar

object UserInfoPref : KotprefModel() {

    /**
     * Only getSimpleFormattedNumber reads this, and it keeps just the last ten characters.
     */
    var fullNumber by stringPref("")
    var token by stringPref("")
    var tokenExpiry by longPref(0)

    var fullName by stringPref("")
    private var country by stringPref("")
    var province by stringPref("")
    var city by stringPref("")
    /**
     * Both setUserInfo overloads overwrite this only when a non-null age is given, so a missing
     * age keeps the stored one.
     */
    var age by stringPref()
    private var education by stringPref("")
    /**
     * Stored as the text "true", "false" or "" and turned back into a nullable Boolean by getUser.
     */
    var married by stringPref("")
    var gender by intPref(0)


    private var goneToKarbala by stringPref("")
    var presenter by stringPref("")

    var currentMonthIntroducerCount by intPref(0)

    var indirectIntroducerCount by intPref(0)

    private var directIntroducerCount by intPref(0)


    var firebaseToken by stringPref("")

    /**
     * Each of these private strings holds Gson JSON, or "" when there is nothing to cache, and is
     * only reached through the methods below.
     */
    private var slides by stringPref("")
    private var plans by stringPref("")
    private var planDetailsCache by stringPref("")
    private var libraryItems by stringPref("")
    private var libraryDetailsCache by stringPref("")
    private var userPlans by stringPref("")
    private var userPlanDetailsCache by stringPref("")
    private var registeredUserPlansCache by stringPref("")
    private var wishListCache by stringPref("")
    private var wishDoneCache by stringPref("")
    private var messages by stringPref("")
    private var hadithesCache by stringPref("")
    private var pendingMessages by stringPref("")
    private var newsLetterCache by stringPref("")
    private var faqs by stringPref("")
    var isUserLogined by booleanPref(false)

    /**
     * Epoch milliseconds of the next reminder; 0 means none is scheduled.
     */
    private var nextZiaratAshuraTime by longPref()
    private var ziaratAshuraReminderCalledCount by intPref(0)
    var ziaratAshuraReminderType by intPref(0)

    var lastMembersOfThisPlanCheckTime by longPref()

    var lastNewsLetterId by longPref(-1)
    var lastHadithCheckTime by longPref(0)


    /**
     * Builds a fresh UserModel from the stored fields on each call. The married and Karbala texts
     * map "true" to true and "false" to false; anything else, including "", gives null. The number
     * passes through getSimpleFormattedNumber, so an empty stored number yields "".
     */
    fun getUser(): UserModel {
        val userModel = UserModel()

        userModel.setFullName(fullName)
        userModel.setFullNumber(getSimpleFormattedNumber())
        userModel.setAge(age)
        userModel.setCountry(country)
        userModel.setProvince(province)
        userModel.setCity(city)
        userModel.setGender(gender)
        userModel.setEducation(education)
        userModel.setMarried(
            married?.let {
            when (it) {
                "true" -> true
                "false" -> false
                else -> null
            }
        }
        )
        userModel.setGoneToKarbala(goneToKarbala?.let {
            when (it) {
                "true" -> true
                "false" -> false
                else -> null
            }
        }
        )
        userModel.setPresenter(presenter)
        userModel.setCurrentMonthIntroducerCount(currentMonthIntroducerCount)
        userModel.setDirectIntroducerCount(directIntroducerCount)
        userModel.setIndirectIntroducerCount(indirectIntroducerCount)

        return userModel

    }

    /**
     * Copies every profile field from the model. Null strings are stored as "" and null counts or
     * gender as 0, while booleans become "true" or "false", or "" for null, so getUser can return
     * null again.
     */
    fun setUserInfo(user: UserModel) {
        this.fullName = user.getFullName() ?: ""
        this.country = user.getCountry() ?: ""
        this.province = user.getProvince() ?: ""
        this.city = user.getCity() ?: ""
        user.getAge()?.let {
            this.age = it
        }
        this.education = user.getEducation() ?: ""
        this.goneToKarbala = user.getGoneToKarbala()?.let { gone ->
            if (gone) "true" else "false"
        } ?: ""
        this.married = user.isMarried()?.let { married ->
            if (married) "true" else "false"
        } ?: ""
        this.gender = user.getGender() ?: 0
        this.presenter = user.getPresenter() ?: ""
        this.currentMonthIntroducerCount = user.getCurrentMonthIntroducerCount() ?: 0
        this.directIntroducerCount = user.getDirectIntroducerCount() ?: 0
        this.indirectIntroducerCount = user.getIndirectIntroducerCount() ?: 0
    }

    /**
     * Updates only name, location, age, marital status, the Karbala flag and gender; education,
     * presenter and the introducer counts keep their stored values.
     */
    fun setUserInfo(fullName: String, country: String?, province: String?, city: String?, age: String?,
                    isMarried: Boolean?, goneToKarbala: Boolean?, gender: Int?) {
        this.fullName = fullName
        this.country = country ?: ""
        this.province = province ?: ""
        this.city = city ?: ""
        age?.let {
            this.age = it
        }
        this.goneToKarbala = goneToKarbala?.let {
            if (it) "true" else "false"
        } ?: ""

        this.married = isMarried?.let {
            if (it) "true" else "false"
        } ?: ""
        this.gender = gender ?: 0
    }

    fun setUserLevel(levelResponse: LevelResponse) {
        level = levelResponse.getLevel()
    }

    /**
     * Returns the stored level plus one, so a stored 0 reads as 1; setUserLevel stores the raw
     * value.
     */
    fun getUserLevel(): Int {
        return level + 1
    }

    var level by intPref(0)

    /**
     * A null model is stored as "", which readSlide turns back into null.
     */
    fun setSlides(slides: SlideModel?) {
        this.slides = slides?.let {
            Gson().toJson(it)
        } ?: ""
    }

    fun readSlide(): SlideModel? {
        return Gson().fromJson<SlideModel?>(
            slides,
            object : TypeToken<SlideModel?>() {}.type
        )
    }

    /**
     * An empty list is stored as "", so readPlans gives null for both null and empty input.
     */
    fun setPlans(plans: List<PlanModel>?) {
        this.plans = plans?.let {
            if (it.isEmpty()) ""
            else Gson().toJson(it)
        } ?: ""
    }

    fun readPlans(): List<PlanModel>? {
        return Gson().fromJson<List<PlanModel>?>(
            plans,
            object : TypeToken<List<PlanModel>?>() {}.type
        )
    }


    fun setUserPlans(userPlans: List<UserPlanModel>?) {
        this.userPlans = userPlans?.let {
            if (it.isEmpty()) ""
            else Gson().toJson(it)
        } ?: ""
    }

    /**
     * Gives the list, an empty list when nothing is stored, or null after a parse failure. A
     * failure also clears the stored string, so the next read returns an empty list.
     */
    fun readUserPlans(): List<UserPlanModel>? {
        return try {
            Gson().fromJson<List<UserPlanModel>?>(
                userPlans,
                object : TypeToken<List<UserPlanModel>?>() {}.type
            ) ?: arrayListOf()
        } catch (e: Exception) {
            userPlans = ""
            null
        }
    }

    private fun setPlanDetailsItems(planDetailsList: List<PlanDetailsModel>?) {
        this.planDetailsCache = planDetailsList?.let {
            if (it.isEmpty()) ""
            else Gson().toJson(it)
        } ?: ""
    }

    /**
     * Returns an empty list when nothing is cached, so addPlanDetailsItem can append to it
     * directly.
     */
    private fun getPlanDetailsItems(): ArrayList<PlanDetailsModel> {
        return Gson().fromJson<ArrayList<PlanDetailsModel>?>(
            planDetailsCache,
            object : TypeToken<List<PlanDetailsModel>?>() {}.type
        ) ?: arrayListOf()
    }

    /**
     * Appends without checking ids, so entries with the same id pile up and getPlanDetailsItem
     * returns the earliest one added.
     */
    fun addPlanDetailsItem(planDetailsItem: PlanDetailsModel?) {
        val planDetailsItems = getPlanDetailsItems()
        planDetailsItem?.let {
            planDetailsItems.add(it)
        }
        setPlanDetailsItems(planDetailsItems)
    }

    fun getPlanDetailsItem(planId: Long): PlanDetailsModel? {
        return getPlanDetailsItems()?.firstOrNull { it.getId() == planId }
    }


    private fun setUserPlanDetailsItems(userPlanDetailsList: List<UserPlanModel>?) {
        this.userPlanDetailsCache = userPlanDetailsList?.let {
            if (it.isEmpty()) ""
            else Gson().toJson(it)
        } ?: ""
    }

    /**
     * Returns null on a parse failure but leaves the stored string as it is.
     */
    private fun getUserPlanItems(): ArrayList<UserPlanModel>? {
        return try {
            Gson().fromJson<ArrayList<UserPlanModel>?>(
                userPlanDetailsCache,
                object : TypeToken<List<UserPlanModel>?>() {}.type
            ) ?: arrayListOf()
        } catch (e: Exception) {
            null
        }
    }

    /**
     * When the cache cannot be decoded the list is null, so the item is not added and
     * setUserPlanDetailsItems(null) writes "". This empties the cache, and the next add starts
     * from an empty list.
     */
    fun addUserPlanItem(userPlanItem: UserPlanModel?) {
        val userPlanItems = getUserPlanItems()
        userPlanItem?.let {
            userPlanItems?.add(it)
        }
        setUserPlanDetailsItems(userPlanItems)
    }

    // Of all items with this id, returns the one that expires last
    fun getUserPlanItem(planId: Long): UserPlanModel? {
        getUserPlanItems()?.let {
            var result: UserPlanModel? = null
            it.forEach { userPlan ->
                if (userPlan.getId() == planId) {
                    if (result == null) result = userPlan
                    else {
                        result?.let { r ->
                            val aExpireTime: Long = r.getExpireDate()?.time ?: 0
                            val bExpireTime: Long = userPlan.getExpireDate()?.time ?: 0
                            // A missing expire date counts as 0, and the strict comparison keeps
                            // the earlier item on ties. For example, items with id 5 expiring at
                            // 100 and 200 ms give the 200 one.
                            if (aExpireTime < bExpireTime) result = userPlan
                        }
                    }
                }
            }
            return result
        }
        return null
    }

    private fun setRegisteredUserPlanItems(registeredUserPlanDetailsList: List<RegisteredUserPlanModel>?) {
        this.registeredUserPlansCache = registeredUserPlanDetailsList?.let {
            if (it.isEmpty()) ""
            else Gson().toJson(it)
        } ?: ""
    }

    /**
     * On a parse failure this clears the stored string and returns null.
     */
    private fun getRegisteredUserPlanItems(): ArrayList<RegisteredUserPlanModel>? {
        return try {
            Gson().fromJson<ArrayList<RegisteredUserPlanModel>?>(
                registeredUserPlansCache,
                object : TypeToken<List<RegisteredUserPlanModel>?>() {}.type
            ) ?: arrayListOf()
        } catch (e: Exception) {
            registeredUserPlansCache = ""
            null
        }
    }

    /**
     * Adds only when both the item and the decoded list exist. After a decode failure the null
     * list is written back as "".
     */
    fun addRegisteredUserPlanItem(registeredUserPlanDetailsItem: RegisteredUserPlanModel?) {
        val registeredUserPlanDetailsItems = getRegisteredUserPlanItems()
        if (registeredUserPlanDetailsItem != null && registeredUserPlanDetailsItems != null)
            registeredUserPlanDetailsItems.add(registeredUserPlanDetailsItem)
        setRegisteredUserPlanItems(registeredUserPlanDetailsItems)
    }

    /**
     * A null id returns null without reading the cache; otherwise the first item with a matching
     * id is returned.
     */
    fun getRegisteredUserPlanItem(planId: Long?): RegisteredUserPlanModel? {
        return if (planId == null) null
        else getRegisteredUserPlanItems()?.firstOrNull { it.getId() == planId }
    }

    private fun setLibraryDetailsItem(libraryItems: List<LibraryDetailsModel>?) {
        this.libraryDetailsCache = libraryItems?.let {
            if (it.isEmpty()) ""
            else Gson().toJson(it)
        } ?: ""
    }

    /**
     * Like getRegisteredUserPlanItems: an empty list when nothing is stored, and null plus a
     * cleared cache when decoding fails.
     */
    private fun getLibraryDetailsItems(): ArrayList<LibraryDetailsModel>? {
        return try {
            Gson().fromJson<ArrayList<LibraryDetailsModel>?>(
                libraryDetailsCache,
                object : TypeToken<List<LibraryDetailsModel>?>() {}.type
            ) ?: ArrayList()
        } catch (e: Exception) {
            libraryDetailsCache = ""
            null
        }
    }

    /**
     * With a null item or an undecodable cache nothing is added, and a null list is written back
     * as "".
     */
    fun addLibraryDetailsItem(libraryDetailsItem: LibraryDetailsModel?) {
        val libraryDetailsItems = getLibraryDetailsItems()
        if (libraryDetailsItem != null && libraryDetailsItems != null)
            libraryDetailsItems.add(libraryDetailsItem)
        setLibraryDetailsItem(libraryDetailsItems)
    }

    /**
     * Returns the first cached entry whose id matches.
     */
    fun getLibraryDetailsItem(id: Long): LibraryDetailsModel? {
        getLibraryDetailsItems()?.let {
            it.forEach {
                if (it.getId() == id)
                    return it
            }
        }
        return null
    }

    fun setLibraryItems(libraryItems: List<LibraryItemModel>?) {
        this.libraryItems = libraryItems?.let {
            if (it.isEmpty()) ""
            else Gson().toJson(it)
        } ?: ""
    }

    /**
     * Returns null both when nothing is stored and after a parse failure; a failure also clears
     * the stored string.
     */
    fun getUserLibrary(): List<LibraryItemModel>? {
        return try {
            Gson().fromJson<List<LibraryItemModel>?>(
                libraryItems,
                object : TypeToken<List<LibraryItemModel>?>() {}.type
            )
        } catch (e: Exception) {
            libraryItems = ""
            null
        }
    }

    /**
     * The map keys are the "planId/userPlanId" strings built by addWishMembersItem.
     */
    private fun setWishMembersItems(wishMembersItems: HashMap<String, List<WishModel>>?) {
        this.wishListCache = wishMembersItems?.let {
            if (it.isEmpty()) ""
            else Gson().toJson(it)
        } ?: ""
    }

    /**
     * Decodes to an empty map when nothing is stored, so callers can put into it without a null
     * check.
     */
    private fun getWishMembersItems(): HashMap<String, List<WishModel>> {
        val result = Gson().fromJson<HashMap<String, List<WishModel>>?>(
            wishListCache,
            object : TypeToken<HashMap<String, List<WishModel>?>?>() {}.type
        )

        if (result == null) return HashMap()
        else return result
    }

    // Entries are keyed by the plan id and user plan id with a slash between them
    fun addWishMembersItem(planId: Long, userPlanId: Long, wishMembers: List<WishModel>?) {
        val wishMembersItems = getWishMembersItems()
        if (wishMembers != null)
            // For example, planId 12 and userPlanId 345 give the key "12/345", so plan 1 with
            // user plan 23 ("1/23") keeps an entry of its own.
            wishMembersItems.put("" + planId + "/" + userPlanId, wishMembers)
        // With a null list the map is written back unchanged; an empty map is stored as "".
        setWishMembersItems(wishMembersItems)
    }

    /**
     * Either id being null gives null. Otherwise the key is rebuilt the same way
     * addWishMembersItem builds it and the map is scanned for it, so ids 12 and 345 look for
     * "12/345".
     */
    fun getWishMembers(planId: Long?, userPlanId: Long?): List<WishModel>? {
        if (planId == null || userPlanId == null) return null
        else {
            getWishMembersItems().forEach {
                val concat = "" + planId + "/" + userPlanId
                if (it.key != null && it.key == concat) return it.value
            }
        }
        return null
    }

    /**
     * Maps a user plan id to the day numbers marked done. Gson writes the Long keys as JSON object
     * names, and the TypeToken in getDoneDaysItems parses them back as Long.
     */
    private fun setDoneDaysItems(doneDaysItems: HashMap<Long, MutableList<Int>>?) {
        this.wishDoneCache = doneDaysItems?.let {
            if (it.isEmpty()) ""
            else Gson().toJson(it)
        } ?: ""
    }

    private fun getDoneDaysItems(): HashMap<Long, MutableList<Int>> {
        val result = Gson().fromJson<HashMap<Long, MutableList<Int>>?>(
            wishDoneCache,
            object : TypeToken<HashMap<Long, List<Int>?>?>() {}.type
        )

        if (result == null) return HashMap()
        else return result
    }

    /**
     * Checks whether the day is in the list stored for that user plan. For example, with [1, 3]
     * stored for plan 7, day 3 gives true and day 2 gives false; an unknown or null plan id gives
     * false.
     */
    fun isThisDayDone(userPlanId: Long?, day: Int): Boolean {
        if (userPlanId == null) return false
        else {
            val items = getDoneDaysItems()
            items[userPlanId]?.let {
                return if (it.isNullOrEmpty()) {
                    false
                } else {
                    it.contains(day)
                }
            }
            return false
        }
    }

    /**
     * Reads the cache once in isThisDayDone and again in the add or remove path, which then writes
     * it once. Calling it twice for the same day restores the first state.
     */
    fun toggleThisDayDone(userPlanId: Long?, day: Int) {
        if (!isThisDayDone(userPlanId, day)) {
            addDoneDayItem(userPlanId, day)
        } else {
            removeDoneDayItem(userPlanId, day)
        }
    }

    /**
     * Never stores a day twice. A user plan with no entry yet gets a new one-element list.
     */
    private fun addDoneDayItem(userPlanId: Long?, day: Int) {
        if (userPlanId == null) return
        else {
            val items = getDoneDaysItems()

            items[userPlanId]?.let {
                if (!it.contains(day))
                    it.add(day)
                items[userPlanId] = it
            } ?: run {
                items[userPlanId] = arrayListOf(day)
            }

            setDoneDaysItems(items)
        }
    }

    /**
     * Kotlin's remove on a MutableList<Int> takes the element, not an index, so [1, 3, 5] with day
     * 3 becomes [1, 5]. A list that becomes empty stays under its key, and isThisDayDone reads it
     * as false.
     */
    private fun removeDoneDayItem(userPlanId: Long?, day: Int) {
        if (userPlanId == null) return
        else {
            val items = getDoneDaysItems()
            items[userPlanId]?.let {
                if (it.contains(day))
                    it.remove(day)
                items[userPlanId] = it
            }
            setDoneDaysItems(items)
        }
    }

    /**
     * Replaces the whole list stored for that user plan; a null list leaves the map as it was but
     * still writes it back.
     */
    fun addHadith(userPlanId: Long, hadithes: List<HadithModel>?) {
        val items = getHadithItems()
        if (hadithes != null)
            items[userPlanId] = hadithes
        setHadithItems(items)
    }

    private fun setHadithItems(items: HashMap<Long?, List<HadithModel>>?) {
        this.hadithesCache = items?.let {
            if (it.isEmpty()) ""
            else Gson().toJson(it)
        } ?: ""
    }

    private fun getHadithItems(): HashMap<Long?, List<HadithModel>> {
        val result = Gson().fromJson<HashMap<Long?, List<HadithModel>>?>(
            hadithesCache,
            object : TypeToken<HashMap<Long?, List<HadithModel>?>?>() {}.type
        )

        if (result == null) return HashMap()
        else return result
    }

    /**
     * A null id gives null; otherwise the list stored under that id is returned, or null when
     * there is none.
     */
    fun getHadithes(userPlanId: Long?): List<HadithModel>? {
        if (userPlanId == null) return null
        else {
            getHadithItems().forEach {
                if (it.key != null && it.key == userPlanId) return it.value
            }
        }
        return null
    }

    private fun setPendingMessages(pendingMessages: List<MessageModel>?) {
        this.pendingMessages = pendingMessages?.let {
            if (it.isEmpty()) ""
            else Gson().toJson(it)
        } ?: ""
    }

    /**
     * Returns a mutable list so addPendingMessage and removePendingMessage can edit it in place. A
     * parse failure clears the stored string and gives null.
     */
    fun readPendingMessages(): MutableList<MessageModel>? {
        return try {
            Gson().fromJson<ArrayList<MessageModel>?>(
                pendingMessages,
                object : TypeToken<List<MessageModel>?>() {}.type
            ) ?: arrayListOf()
        } catch (e: Exception) {
            pendingMessages = ""
            null
        }
    }

    /**
     * Two messages count as the same when their getId values are equal.
     */
    private fun isThisMessageExist(
        message: MessageModel,
        messages: List<MessageModel>
    ): Boolean {
        messages.forEach { messageItem ->
            if (message.getId() == messageItem.getId())
                return true
        }
        return false
    }

    /**
     * Adds the message only if no pending message has the same id, then writes the list back.
     */
    fun addPendingMessage(pendingMessage: MessageModel) {
        val pendingMessages = readPendingMessages() ?: arrayListOf()

        if (!isThisMessageExist(pendingMessage, pendingMessages))
            pendingMessages.add(pendingMessage)

        this.pendingMessages = Gson().toJson(pendingMessages)
    }

    /**
     * Removes only the first pending message with a matching id. If the list cannot be decoded, or
     * the removal leaves it empty, "" is written.
     */
    fun removePendingMessage(pendingMessage: MessageModel) {
        val pendingMessages = readPendingMessages()
        pendingMessages?.let {
            var deleteItem: MessageModel? = null
            it.forEach { messageItem ->
                if (deleteItem == null && pendingMessage.getId() == messageItem.getId())
                    deleteItem = messageItem
            }
            deleteItem?.let {
                pendingMessages.remove(it)
            }
        }

        this.setPendingMessages(pendingMessages)
    }

    fun setMessages(messages: List<MessageModel>?) {
        this.messages = messages?.let {
            if (it.isEmpty()) ""
            else Gson().toJson(it)
        } ?: ""
    }

    /**
     * Gives null when nothing is stored, including after setMessages was given an empty list.
     */
    fun getMessages(): List<MessageModel>? {
        return Gson().fromJson<List<MessageModel>?>(
            messages,
            object : TypeToken<List<MessageModel>?>() {}.type
        )
    }

    fun setNewsLetterItems(notificationItems: List<MessageModel>?) {
        this.newsLetterCache = notificationItems?.let {
            if (it.isEmpty()) ""
            else Gson().toJson(it)
        } ?: ""
    }

    /**
     * Gives null when nothing is stored, including after an empty list was saved.
     */
    fun getNewsLetterItems(): List<MessageModel>? {
        return Gson().fromJson<ArrayList<MessageModel>?>(
            newsLetterCache,
            object : TypeToken<List<MessageModel>?>() {}.type
        ) ?: null
    }

    /**
     * Needs at least ten characters in a non-empty number, and returns "0" followed by the last
     * ten. For example, "+981234567890" becomes "01234567890".
     */
    fun getSimpleFormattedNumber(): String {
        return if (fullNumber.isEmpty()) "" else {
            val number = fullNumber.substring(fullNumber.length - 10, fullNumber.length)
            "0$number"
        }
    }

    /**
     * Allows the reminder until notifyZiaratAshuraReminderCalled has run three times since the
     * last resetZiaratAshuraReminderCount.
     */
    fun allowedToHaveZiaratAshuraReminder() = ziaratAshuraReminderCalledCount < 3

    fun notifyZiaratAshuraReminderCalled() {
        ziaratAshuraReminderCalledCount++
    }

    /**
     * Schedules the reminder ten days ahead at the start of the hour read from
     * AppPref.notificationTimeHour. For example, an hour of 9 gives 09:00:00.000 local time ten
     * days from today.
     */
    fun setNextZiaratAshuraReminderTime() {
        val calendar = Calendar.getInstance()
        val hour = AppPref.notificationTimeHour
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        calendar.add(Calendar.DAY_OF_YEAR, 10)
        nextZiaratAshuraTime = calendar.timeInMillis
    }

    /**
     * Has a side effect: an unset value (0) or a time already past is cleared to 0 and null is
     * returned; a future time is returned unchanged.
     */
    fun getNotificationZiaratAshuraReminderTime(): Long? {
        return if (nextZiaratAshuraTime < System.currentTimeMillis()) {
            nextZiaratAshuraTime = 0
            null
        } else nextZiaratAshuraTime
    }

    fun clearNotificationZiaratAshuraReminderTime() {
        nextZiaratAshuraTime = 0
    }

    fun resetZiaratAshuraReminderCount() {
        ziaratAshuraReminderCalledCount = 0
    }

    /**
     * A null or empty list is stored as "", so getFaqs returns null in both cases.
     */
    fun setFaqs(items: List<FaqModel>?) {
        this.faqs = items?.let {
            if (it.isEmpty()) ""
            else Gson().toJson(it)
        } ?: ""
    }

    fun getFaqs(): List<FaqModel>? {
        return Gson().fromJson<List<FaqModel>?>(
            faqs,
            object : TypeToken<List<FaqModel>?>() {}.type
        )
    }


}
