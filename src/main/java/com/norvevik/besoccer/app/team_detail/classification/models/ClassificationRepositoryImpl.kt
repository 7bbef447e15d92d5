package com.norvevik.besoccer.app.team_detail.classification.models

import com.norvevik.besoccer.app.R
import com.norvevik.besoccer.app.app_core.delegates.GenericApiResponseCallback
import com.norvevik.besoccer.app.app_core.utils.ResourcesHelper
import com.norvevik.besoccer.app.models.GenericHeader
import com.norvevik.besoccer.app.models.GenericItem
import com.norvevik.besoccer.app.models.home.ClassificationRow
import com.norvevik.besoccer.app.models.teams.ClassificationInfo
import com.norvevik.besoccer.app.models.teams.ClassificationRequest
import com.norvevik.besoccer.app.models.teams.ClassificationWrapper
import com.norvevik.besoccer.app.network.BadajozAPI
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class ClassificationRepositoryImpl(val resourcesHelper: ResourcesHelper, val badajozAPI: BadajozAPI, val disposable: CompositeDisposable) : ClassificationRepository {

    override fun loadClassification(req: ClassificationRequest, info: ClassificationInfo,
                                    callback: GenericApiResponseCallback<List<GenericItem>>) {

        // The request is held in the shared disposable, so clearing it cancels the call and
        // neither callback fires.
        disposable.add( badajozAPI.getClassification(req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map<List<GenericItem>> { this@ClassificationRepositoryImpl.prepareClassificationForAdapter(classificationResponse = it,
                        classificationInfo = info) }
                .subscribe({ callback.onApiResponseSuccess(response = it) }) { callback.onApiResponseFail(error = resourcesHelper.getString(R.string.generic_error)) }
        )
    }

    private fun prepareClassificationForAdapter(classificationResponse: ClassificationWrapper, classificationInfo: ClassificationInfo?): List<GenericItem> {
        val dummyList = ArrayList<GenericItem>()

        // A null or empty table yields an empty list with neither info nor legends, so callers see
        // no data at all.
        if (classificationResponse.table == null || classificationResponse.table!!.isEmpty()) {
            return dummyList
        } else {
            // add classification info to first position
            if (classificationInfo != null) {
                dummyList.add(classificationInfo)
            }

            // Groups the table rows by conference, keeping insertion order
            val tree = LinkedHashMap<String, ArrayList<ClassificationRow>>()

            // Now, we fill the map with the rows...
            for (row in classificationResponse.table!!) {
                val key = row.conference

                // Rows without a conference are left out of the groups; they only appear when the
                // single-group branch adds the whole table.
                if (key != null) {
                    //If we already have a list with this conference as key, we add the row to its list
                    if (tree.containsKey(key)) {
                        val list = tree[key]
                        list?.add(row)
                    } else {
                        //If not, we create a new list and add it to the map
                        val list = ArrayList<ClassificationRow>()
                        list.add(row)
                        tree[key] = list
                    }
                }
            }


            // With more than one conference, each group of rows is preceded by its conference and a header
            if (tree.size > 1) {
                // Order list of conference keys
                val myKeyList = tree.keys.sorted()

                // Keys sort as strings, so conference "10" comes before "2".
                for (myKey in myKeyList) {
                    val conference = classificationResponse.conferences?.firstOrNull { myKey == it.id }
                    conference?.let { dummyList.add(it)}
                    // Add header
                    dummyList.add(GenericHeader())
                    // Add rows from that conference
                    dummyList.addAll(tree[myKey]!!)
                }
            } else {
                // With zero or one conference key, the table keeps its original order under a
                // single header.
                dummyList.add(GenericHeader())
                dummyList.addAll(classificationResponse.table!!)
            }

            if (classificationResponse.legends != null && !classificationResponse.legends!!.isEmpty()) {

                if (classificationResponse.legends!![0].legendList != null) {

                    var i = 0

                    // Only the first legend group is shown; a list with one item gets both first
                    // and last set.
                    classificationResponse.legends!![0].legendList!!.forEach {
                        //flag of first position
                        if (i == 0) {
                            it.first = true
                        }
                        //flag of last position
                        if (i == classificationResponse.legends!![0].legendList!!.size - 1) {
                            it.last = true
                        }
                        i++
                    }
                    dummyList.addAll(classificationResponse.legends!![0].legendList!!)
                }
            }
        }

        return dummyList
    }
}
