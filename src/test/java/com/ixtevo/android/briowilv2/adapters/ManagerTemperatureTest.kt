package com.ixtevo.android.briowilv2.adapters

import com.ixtevo.android.briowilv2.ManagerOpenWeather
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ManagerTemperatureTest {

    // Range 0x20 to 0x28 quarters (8:00 to 10:00): the end moves by 8% of the 8 quarters per
    // degree of the day's average away from 25°C, and is cut to whole quarters.
    @Test
    fun thermoregulatedEndMovesWithTheAverageTemperature() {
        ManagerOpenWeather.temperature_min = 28.0
        ManagerOpenWeather.temperature_max = 32.0
        assertEquals("2B", ManagerTemperature.CalculationThermoregulatedEndTimeRange("20 ", "28 ")) // 40 + 3.2

        ManagerOpenWeather.temperature_min = 15.0
        ManagerOpenWeather.temperature_max = 15.0
        assertEquals("21", ManagerTemperature.CalculationThermoregulatedEndTimeRange("20 ", "28 ")) // 40 - 6.4
    }
}
