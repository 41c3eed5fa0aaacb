/*
 * Retrofit endpoints for sign-up, sign-in, verification codes, password and phone changes, and
 * profile edits. Calls for a signed-in user carry the token in a header, and most results decode
 * into Result or one of its variants.
 */
package com.example.administrator.excelthetutorial.sub.api

import com.example.administrator.excelthetutorial.sub.eneity.DetectionResult
import com.example.administrator.excelthetutorial.sub.eneity.Result
import com.example.administrator.excelthetutorial.sub.eneity.SignUpResult
import com.example.administrator.excelthetutorial.sub.eneity.UserResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface UserApi {

    /**
     * Kotlin defaults are still sent, so omitting type and user_name posts "2" and an empty name.
     */
    @FormUrlEncoded
    @POST("users/signUp")
    suspend fun signUp(
        @Field("type") type: String = "2",
        @Field("user_name") user_name: String = "",
        @Field("phone") phone: String,
        @Field("confirm_phone") confirm_phone: String,
        @Field("password") password: String,
        @Field("confirm_password") confirm_password: String

    ): SignUpResult

    /**
     * Shares the signUp path but sends a code instead of the confirmation fields.
     */
    @FormUrlEncoded
    @POST("users/signUp")
    suspend fun signUpByCode(
        @Field("phone") phone: String,
        @Field("password") password: String,
        @Field("user_name") user_name: String,
        @Field("code") code: Int
    ): SignUpResult

    @FormUrlEncoded
    @POST("users/signIn")
    suspend fun signIn(
        @Field("account") account: String,
        @Field("password") password: String
    ): SignUpResult

    /**
     * Uses the same sign-in path as signIn, with a type and a code in place of the password.
     */
    @FormUrlEncoded
    @POST("users/signIn")
    suspend fun signInByCode(
        @Field("account") account: String,
        @Field("type") type: Int,
        @Field("code") code: Int
    ): SignUpResult

    @FormUrlEncoded
    @POST("sendCode")
    suspend fun sendCode(@Field("phone") phone: String): Result

    /**
     * Phone and code travel in the URL query while the password goes in the form body.
     */
    @FormUrlEncoded
    @PATCH("users/resetPassword")
    suspend fun resetPassword(
        @Query("phone") phone: String,
        @Field("password") password: String,
        @Query("code") code: Int
    ): Result

    @FormUrlEncoded
    @POST("users/accountExists")
    suspend fun accountExists(@Field("account") account: String): DetectionResult

    /**
     * Without FormUrlEncoded every value here is a query parameter, so the PATCH carries no body.
     */
    @PATCH("users/editPhone")
    suspend fun editPhone(
        @Header("token") token: String,
        @Query("phone") phone: String,
        @Query("code") code: Int
    ): Result

    @FormUrlEncoded
    @POST("users/editVerifiedPhone")
    suspend fun editVerifiedPhone(
        @Header("token") token: String,
        @Field("phone") phone: String,
        @Field("code") code: Int
    ): Result

    @PATCH("users/activePhone")
    suspend fun activePhone(
        @Header("token") token: String,
        @Query("phone") phone: String,
        @Query("code") code: Int
    ): Result

    @FormUrlEncoded
    @PATCH("users/editPassword")
    suspend fun editPassword(
        @Header("token") token: String,
        @Field("password") password: String,
        @Query("code") code: Int
    ): Result

    @PATCH("users/editUserInfo")
    suspend fun editUserInfo(
        @Header("token") token: String,
        @Query("nick_name") nick_name: String,
        @Query("desc") desc: String,
        @Query("head_url") head_url: String,
        @Query("gender") gender: Int
    ): UserResult

    /**
     * Returns the profile that MainViewModel stores and checks for phone activation.
     */
    @GET("users/getUserInfo")
    suspend fun getUserInfo(@Header("token") token: String): UserResult

    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "users/{user_id}", hasBody = true)
    suspend fun removePhone(
        @Header("token") token: String,
        @Path("user_id") userId: String,
        @Query("phone") phone: String,
        @Field("password") password: String,
        @Query("code") code: String
    ): Result
}
