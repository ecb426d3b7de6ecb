/*
 * onCreate and onUpdate take no arguments and have empty bodies, so calling them does nothing.
 */
package com.ixtevo.android.briowilv2.activities.screens

class ChartORP {
    companion object{
        fun onCreate( ){

        }

        fun onUpdate() {


        }

    }
}
