/*
 * Declares the model operations behind in-person login; every method except validateLogin also
 * receives the ILoginPresenter, and three take the same encData, symKey and iv strings.
 */
package com.brimeria.marathon2014.inpersonlogin.model

import com.brimeria.marathon2014.inpersonlogin.beans.RegRequestBody
import com.brimeria.marathon2014.inpersonlogin.beans.ResetRequestBody
import com.brimeria.marathon2014.inpersonlogin.presenter.ILoginPresenter

import java.util.ArrayList

interface ILoginInPersonModel {
    fun login(encData: String?, symKey: String?, iv: String?, iLoginPresenter: ILoginPresenter);
    fun validateLogin(encData: String?, symKey: String?, iv: String?)
    fun getConformation(encData: String?, symKey: String?, iv: String?, iLoginPresenter: ILoginPresenter)
    /**
     * Unlike the nullable encData, symKey and iv parameters above, these three strings are
     * non-null.
     */
    fun token(clientId: String,clientSecret: String,grantType: String,iLoginPresenter: ILoginPresenter)

    fun resetLogin(resetRequestBody: ResetRequestBody, iLoginPresenter: ILoginPresenter)
    /**
     * Takes a java.util.ArrayList rather than a Kotlin List, so implementations must declare that
     * exact type.
     */
    fun registerEmail(token: String, array: ArrayList<RegRequestBody.aaaaItem>, iLoginPresenter: ILoginPresenter)

}
