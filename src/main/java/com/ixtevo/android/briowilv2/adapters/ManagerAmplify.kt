/*
 * Creates an IOTdevicesListAndroid record through the Amplify API with a GraphQL create mutation
 * and keeps the outcome in the shared message string. AddAlexa first resets message to "..."; the
 * asynchronous callbacks then append success or failure text. Readers may see only "..." until a
 * callback runs.
 */
package com.ixtevo.android.briowilv2.adapters

import android.util.Log
import com.amplifyframework.api.ApiException
import com.amplifyframework.api.graphql.GraphQLResponse
import com.amplifyframework.api.graphql.model.ModelMutation
import com.amplifyframework.core.Amplify
import com.amplifyframework.core.Consumer
import com.amplifyframework.datastore.generated.model.IOTdevicesListAndroid

class ManagerAmplify {
    companion object {

        var message:String = ""

        var sub: String = ""

        fun AddAlexa() {

            message = "..."
            // The device id and type are fixed, so only the user id taken from sub differs between
            // calls; sub should be set before AddAlexa runs.
            var todo:IOTdevicesListAndroid = IOTdevicesListAndroid.builder().userId(sub).deviceId("esp32_FBD015EBDB1D").deviceType("brio").build()

            Amplify.API.mutate(
                ModelMutation.create(todo),
                Consumer<GraphQLResponse<IOTdevicesListAndroid>> { response ->
                    val data = response.data
                    // Null data means the server replied with GraphQL errors instead of a created
                    // record, and those errors are appended.
                    if (data == null) {
                        Log.e("MyAmplifyApp", "Create failed: " + response.errors)
                        message += "Create failed : " + response.errors
                    } else {
                        Log.i("MyAmplifyApp", "Added Todo with id: " + data.id)
                        message += "Added Todo with id : " + data.id
                    }
                },
                Consumer<ApiException> { failure ->
                    Log.e("MyAmplifyApp", "Create failed", failure)
                    // This path runs when the request itself fails, not when the server rejects
                    // it.
                    message += "Create failed : " + failure
                }
            )

        }

        fun GetAlexa() {
        }

    }
}
