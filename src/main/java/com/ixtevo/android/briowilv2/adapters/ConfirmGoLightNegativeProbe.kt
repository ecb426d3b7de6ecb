package com.ixtevo.android.briowilv2.adapters
