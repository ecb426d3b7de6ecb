/*
 * Fetches historical records for one equipment over HTTP and draws them with MPAndroidChart line
 * or bar charts inside an Activity. Each Print method looks up its chart view on the calling
 * thread, then starts a worker thread. The worker builds a query from id_equipment, a fixed
 * data_type and the recorded_datetime_begin/end strings, reads the JSON through JsonReader, and
 * pairs each record's value with its recorded_datetime, which ConvertDateFormatInEpoch turns into
 * a float millisecond count. The finished data and the view styling are handed to the UI thread
 * with runOnUiThread. ChangeDates rewrites the two date strings in the shared static fields, and
 * workers read those fields when they build their query, so it has to run before the Print call it
 * should affect.
 */
package com.ixtevo.android.briowilv2.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.ixtevo.android.briowilv2.ManagerDebug;
import com.ixtevo.android.briowilv2.R;
import com.ixtevo.android.briowilv2.interfaces.ValueFormatter4Modes;
import com.ixtevo.android.briowilv2.interfaces.ValueFormatterEpochToDate;
import com.ixtevo.android.briowilv2.interfaces.ValueFormatterOnOff;
import com.ixtevo.android.briowilv2.interfaces.ValueFormatterTemp;
import com.ixtevo.android.briowilv2.models.JsonReader;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds only static members, so every caller shares one set of request parameters. The fields
 * below are plain static values with no locking. ChangeDates or outside code writes them, and each
 * worker thread reads them at the moment it builds its query string.
 */
public class ManagerChart {

    // Constants
    static final String CLASS = "ManagerChart";

    // Request parameters
    public static String id_equipment = "49";
    /**
     * year, month and day are read only by ChangeDates, which copies them into
     * recorded_datetime_begin. Changing them has no effect on a chart until ChangeDates runs
     * again.
     */
    public static Integer year = 2019;
    /**
     * month and day are converted to text and padded to two characters by ChangeDates, so 1 to 9
     * become "01" to "09" and 10 to 31 pass unchanged. The rewrite works on fixed positions, so it
     * relies on each of them ending up exactly two characters long.
     */
    public static Integer month = 11;
    public static Integer day = 12;
    /**
     * ChangeDates edits this string by position, so it must keep this layout: year at 0–3, a dash,
     * month at 5–6, a dash, day at 8–9, then the time. The "%20" in place of the space lets the
     * string be appended to the query without further encoding. The time part after it is never
     * changed by ChangeDates.
     */
    public static String recorded_datetime_begin = "2018-09-10%2018:33:00";
    /**
     * Overwritten with the device clock on every ChangeDates call. It keeps the same %20 layout,
     * so it is appended to the query the same way as the begin string.
     */
    public static String recorded_datetime_end = "2018-09-20%2016:37:56";

    // @brief   Put year, month and day into the begin date and set the end date to now
    public static void ChangeDates() {
        // Format : 2018-09-21%2014:02:35
        recorded_datetime_begin = recorded_datetime_begin.replace(recorded_datetime_begin.substring(0,5), year.toString() + "-");
        // A one-digit month gets a leading zero, so 5 becomes "05", which keeps the string length
        // and the later fixed offsets unchanged.
        String month_temp = month.toString();
        if (month_temp.length() == 1) { month_temp = "0" + month_temp; }
        // substring(5,8) is the two month digits plus the dash after them. Putting a dash in front
        // gives a search text of the form "-MM-", and the month slot is the only place in the
        // layout where two dashes enclose two characters.
        recorded_datetime_begin = recorded_datetime_begin.replace("-" + recorded_datetime_begin.substring(5,8), "-" + month_temp + "-");
        String day_temp = day.toString();
        // Same zero padding as the month. The result must be two characters, because the next step
        // keeps characters 0–7 and 10 onward and puts the day between them.
        if (day_temp.length() == 1) { day_temp = "0" + day_temp; }
        // The day at 8-10 is put in place; a replace of "-" + old day would also hit the month when
        // both are equal. With year 2019, month 11 and day 12, "2018-09-10%2018:33:00" ends up as
        // "2019-11-12%2018:33:00".
        recorded_datetime_begin = recorded_datetime_begin.substring(0, 8) + day_temp + recorded_datetime_begin.substring(10);

        // In this pattern %, 2 and 0 are not pattern letters, so SimpleDateFormat copies them as
        // they are, and the output has the same layout as recorded_datetime_begin. The formatter
        // uses the default locale and time zone, so the end value is the device's local wall-clock
        // time.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd%20HH:mm:ss");
        Date date = new Date();
        // new Date() is the moment of this call. Charts requested later still end at that moment
        // until ChangeDates is called again.
        recorded_datetime_end = df.format(date);
    }

    // @brief   Method to create the line chart of the water temperature history
    // @param   activity : Activity in which we get the LineChart
    public static void PrintChartTempWater(Activity activity) {
        // Draws one plain line chart of the "TEMP_EAU" records into R.id.chart: no fill, no
        // circles, left axis labelled through ValueFormatterTemp, right axis hidden. The method
        // returns at once, and the chart fills in later when the worker posts back.
        ManagerDebug.Companion.syso("BEGIN", "PrintChartTempWater", CLASS);

        // Initialise variable
        final LineChart chart = activity.findViewById(R.id.chart);
        // The view is looked up here on the calling thread, before the worker starts. It is then
        // captured and used only inside the posted UI runnable, so this method must be called
        // while the layout that holds R.id.chart is set on the Activity.
        ManagerDebug.Companion.syso("chart = " + chart, "PrintChartTempWater", CLASS);
        // data_type goes into the query unchanged and selects which records come back. Apart from
        // this string, the target view and the styling, the request and parsing steps are the same
        // in every Print method here.
        final String data_type = "TEMP_EAU";
        ManagerDebug.Companion.syso("data_type = " + data_type, "PrintChartTempWater", CLASS);

        // Create thread to request data in the URL
        new Thread(new Runnable() {
            // run() executes on the new thread, which keeps the blocking network read off the main
            // thread, where Android refuses network I/O. No reference to the thread is kept, so it
            // cannot be joined or interrupted from here.
            @Override
            public void run() {
                try
                {
                    // times and values are parallel lists: position i in both comes from record i.
                    // The entries loop further down depends on this pairing.
                    List<Float> times = new ArrayList<Float>();
                    ManagerDebug.Companion.syso("times = " + "times", "PrintChartTempWater", CLASS);
                    List<Float> values = new ArrayList<Float>();
                    ManagerDebug.Companion.syso("values = " + "values", "PrintChartTempWater", CLASS);
                    // Download the values in the server
                    String URL = "http://history.example/tests/ccei_api/historic/read.php";
                    // The query is built by plain concatenation with no encoding, so each appended
                    // field must already be query-ready; the date strings carry %20 for their
                    // space for this reason. With the default fields the parameters read
                    // id_equipment=49 and data_type=TEMP_EAU, followed by the two date strings
                    // after their keys.
                    URL += "?";
                    URL += "id_equipment="; URL += id_equipment;
                    URL += "&";
                    URL += "data_type="; URL += data_type;
                    URL += "&";
                    URL += "recorded_datetime_begin="; URL += recorded_datetime_begin;
                    URL += "&";
                    URL += "recorded_datetime_end="; URL += recorded_datetime_end;
                    // The complete query is logged before the request, so the log shows exactly
                    // which dates and type were asked for.
                    ManagerDebug.Companion.syso("URL = " + URL, "PrintChartTempWater", CLASS);
                    // Reading the data in the server
                    JSONObject dataObjects = JsonReader.readJsonFromUrl(URL);
                    // JsonReader.readJsonFromUrl supplies the parsed body as a JSONObject.
                    // Anything it throws ends in the catch below.
                    ManagerDebug.Companion.syso("dataObjects = " + dataObjects, "PrintChartTempWater", CLASS);
                    // getJSONArray throws JSONException when "records" is missing or is not an
                    // array. That also lands in the catch, without a toast.
                    JSONArray records = dataObjects.getJSONArray("records");
                    ManagerDebug.Companion.syso("records = " + records, "PrintChartTempWater", CLASS);
                    // Each record must carry a numeric "value" and a string "recorded_datetime". A
                    // missing or wrong-typed field throws and abandons the whole chart. The double
                    // is narrowed to float for MPAndroidChart's Entry. An empty array leaves both
                    // lists empty, and the chart then receives a data set with no points.
                    for (int i=0; i < records.length(); ++i) {
                        values.add((float) records.getJSONObject(i).getDouble("value"));
                        ManagerDebug.Companion.syso("values.add = " + records.getJSONObject(i).getDouble("value"), "PrintChartTempWater", CLASS);
                        // The timestamp text becomes a float count of milliseconds since the
                        // epoch, which serves as the x value. Text that doesn't match the expected
                        // pattern throws ParseException out of this loop.
                        times.add(ConvertDateFormatInEpoch(records.getJSONObject(i).getString("recorded_datetime")));
                        // This log line calls the conversion again, so each record's date is
                        // parsed twice and logged twice.
                        ManagerDebug.Companion.syso("times.add = " + ConvertDateFormatInEpoch(records.getJSONObject(i).getString("recorded_datetime")), "PrintChartTempWater", CLASS);
                    }
                    ManagerDebug.Companion.syso("times = " + times, "PrintChartTempWater", CLASS);
                    ManagerDebug.Companion.syso("values = " + values, "PrintChartTempWater", CLASS);

                    // Define varialbe to print on the chart
                    List<Entry> entries = new ArrayList<>();
                    // Walks records.length() again and reads times.get(i) and values.get(i). Both
                    // lists hold exactly that many items, because the first loop adds one of each
                    // per record or throws before finishing.
                    for (int i=0; i < records.length(); ++i) {
                        entries.add(new Entry(times.get(i), values.get(i)));
                    }
                    ManagerDebug.Companion.syso("entries = " + entries, "PrintChartTempWater", CLASS);
                    // The label text never appears here, because the legend is disabled in the
                    // styling block.
                    LineDataSet dataSet = new LineDataSet(entries, "Température de l'eau");
                    ManagerDebug.Companion.syso("dataSet = " + dataSet, "PrintChartTempWater", CLASS);
                    // LineData wraps this single data set, and setData attaches it to the chart
                    // inside the UI runnable.
                    LineData lineData = new LineData(dataSet);
                    ManagerDebug.Companion.syso("lineData = " + lineData, "PrintChartTempWater", CLASS);

                    // Chart changes are posted to the UI thread because Android views may only be
                    // touched there. The runnable runs later, outside this try block, so an
                    // exception inside it is neither caught nor toasted here. setDrawCircles
                    // inside it still runs before setData, so it applies to the first draw.
                    activity.runOnUiThread(new Runnable() { @Override public void run() {
                    // Hide the description
                    Description description = chart.getDescription();
                    // Disabling the description stops its text from being drawn in the chart
                    // corner. The same Description object is handed back to the chart.
                    description.setEnabled(false);
                    chart.setDescription(description);
                    // Show circles or regroup points individually
                    dataSet.setDrawCircles(false);
                    // List of mouvement allowed
                    chart.setTouchEnabled(false);
                    // With touch off the chart is display-only, with no drag, zoom, pinch or tap
                    // highlight.
                    chart.setHighlightPerDragEnabled(false);
                    // Define automatic axis
                    chart.setAutoScaleMinMaxEnabled(true);
                    // The x values reaching this formatter are the float millisecond counts
                    // produced by ConvertDateFormatInEpoch.
                    chart.getXAxis().setValueFormatter(new ValueFormatterEpochToDate());
                    // Only the left axis shows labels, through ValueFormatterTemp, because the
                    // right axis is switched off on the next line.
                    chart.getAxisLeft().setValueFormatter(new ValueFormatterTemp());
                    chart.getAxisRight().setEnabled(false);
                    // Puts the x labels under the plot instead of at the library's default top
                    // position.
                    chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
                    chart.getLegend().setEnabled(false);
                    // Set data and rafraichi the chart
                    chart.setData(lineData);
                    // setData replaces whatever data this view held before, and invalidate asks
                    // for a redraw so the new data appears.
                    chart.invalidate();
                    }});
                    // Logged right after posting, so it can appear before the UI runnable has
                    // drawn anything.
                    ManagerDebug.Companion.syso("FINISH", "PrintChartTempWater", CLASS);
                }
                catch (Exception e)
                {
                    // Catches anything from building the query up to posting to the UI thread:
                    // JSON errors, date parse errors and whatever JsonReader throws.
                    e.printStackTrace();
                    // The check is on the class name text. For example, "class
                    // java.io.FileNotFoundException" contains it and gets the toast, while a
                    // JSONException or ParseException does not and is only logged.
                    if(e.getClass().toString().contains("FileNotFoundException")) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Shown through runOnUiThread because a Toast needs the main
                                // thread's looper. LENGTH_LONG keeps it up for the longer of the
                                // two standard durations.
                                Toast.makeText(activity, "Aucun historique trouvée", Toast.LENGTH_LONG).show();
                            }
                        });
                    }

                    ManagerDebug.Companion.syso("e.getClass() = " + String.valueOf(e.getClass()), "PrintChartTempWater", CLASS);
                    // Throwable.getSuppressed exists only from API 19 (KITKAT), so the call is
                    // guarded by the SDK level.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                    ManagerDebug.Companion.syso("e.getSuppressed() = " + e.getSuppressed(), "PrintChartTempWater", CLASS); }
                    ManagerDebug.Companion.syso("e.getCause() = " + e.getCause(), "PrintChartTempWater", CLASS);
                    ManagerDebug.Companion.syso("e.getMessage() = " + e.getMessage(), "PrintChartTempWater", CLASS);
                    ManagerDebug.Companion.syso("e.getLocalizedMessage() = " + e.getLocalizedMessage(), "PrintChartTempWater", CLASS);
                    ManagerDebug.Companion.syso("e.getStackTrace() = " + e.getStackTrace(), "PrintChartTempWater", CLASS);
                }
        }}).start();
    }
    /**
     * Mirrors PrintChartTempWater but asks for "EC_PROJ" records and draws them into
     * R.id.chart_light_chart_1 as a filled line. Point values are hidden, and the left axis is
     * fixed to 0–1 and labelled through ValueFormatterOnOff. Fill and gradient are set on the
     * worker thread; only view-level styling is posted.
     */
    public static void PrintChartLightDuration_simple(Activity activity) {
        ManagerDebug.Companion.syso("BEGIN", "PrintChartLightDuration_simple", CLASS);

        // Initialise variable
        final LineChart chart = activity.findViewById(R.id.chart_light_chart_1);
        ManagerDebug.Companion.syso("chart = " + chart, "PrintChartLightDuration_simple", CLASS);
        // The query differs from the other Print methods only in this data_type. id_equipment and
        // the date fields are read when the worker builds the URL, not at this point.
        final String data_type = "EC_PROJ";
        ManagerDebug.Companion.syso("data_type = " + data_type, "PrintChartLightDuration_simple", CLASS);

        // The STEP logs number the stages (view, data, data set, adding, styling, show), so the
        // log shows where a failed run stopped.
        ManagerDebug.Companion.syso("STEP 1 : Creating the View", "PrintChartLightDuration_simple", CLASS);

        // Create thread to request data in the URL
        new Thread(new Runnable() {
            @Override
            public void run() {
                try
                {
                    ManagerDebug.Companion.syso("STEP 2 : Adding data", "PrintChartLightDuration_simple", CLASS);

                    List<Float> times = new ArrayList<Float>();
                    // Unlike PrintChartTempWater, the list object itself is logged here. An empty
                    // ArrayList prints as "[]".
                    ManagerDebug.Companion.syso("times = " + times, "PrintChartLightDuration_simple", CLASS);
                    List<Float> values = new ArrayList<Float>();
                    ManagerDebug.Companion.syso("values = " + values, "PrintChartLightDuration_simple", CLASS);
                    // Download the values in the server
                    String URL = "http://history.example/tests/ccei_api/historic/read.php";
                    URL += "?";
                    // Same concatenated query as the other charts. Because a running worker reads
                    // the static fields only at this point, a ChangeDates call made after this
                    // line has no effect on the request.
                    URL += "id_equipment="; URL += id_equipment;
                    URL += "&";
                    URL += "data_type="; URL += data_type;
                    URL += "&";
                    URL += "recorded_datetime_begin="; URL += recorded_datetime_begin;
                    URL += "&";
                    URL += "recorded_datetime_end="; URL += recorded_datetime_end;
                    ManagerDebug.Companion.syso("URL = " + URL, "PrintChartLightDuration_simple", CLASS);
                    // Reading the data in the server
                    JSONObject dataObjects = JsonReader.readJsonFromUrl(URL);
                    ManagerDebug.Companion.syso("dataObjects = " + dataObjects, "PrintChartLightDuration_simple", CLASS);
                    // A missing or non-array "records" throws here, and the chart view keeps
                    // whatever it showed before.
                    JSONArray records = dataObjects.getJSONArray("records");
                    ManagerDebug.Companion.syso("records = " + records, "PrintChartLightDuration_simple", CLASS);
                    // Same record rules as in PrintChartTempWater: a missing "value" or
                    // "recorded_datetime", or a date that doesn't match the pattern, stops the
                    // whole chart.
                    for (int i=0; i < records.length(); ++i) {
                        values.add((float) records.getJSONObject(i).getDouble("value"));
                        ManagerDebug.Companion.syso("values.add = " + records.getJSONObject(i).getDouble("value"), "PrintChartLightDuration_simple", CLASS);
                        times.add(ConvertDateFormatInEpoch(records.getJSONObject(i).getString("recorded_datetime")));
                        ManagerDebug.Companion.syso("times.add = " + ConvertDateFormatInEpoch(records.getJSONObject(i).getString("recorded_datetime")), "PrintChartLightDuration_simple", CLASS);
                    }
                    ManagerDebug.Companion.syso("times = " + times, "PrintChartLightDuration_simple", CLASS);
                    ManagerDebug.Companion.syso("values = " + values, "PrintChartLightDuration_simple", CLASS);

                    // Define varialbe to print on the chart
                    List<Entry> entries = new ArrayList<>();
                    for (int i=0; i < records.length(); ++i) {
                        entries.add(new Entry(times.get(i), values.get(i)));
                    }
                    ManagerDebug.Companion.syso("entries = " + entries, "PrintChartLightDuration_simple", CLASS);

                    // Create data set
                    ManagerDebug.Companion.syso("STEP 3 : Preparing data set", "PrintChartLightDuration_simple", CLASS);
                    // All the line charts here use this same label text. With the legend off, it
                    // never shows.
                    LineDataSet dataSet = new LineDataSet(entries, "Température de l'eau");
                    ManagerDebug.Companion.syso("dataSet = " + dataSet, "PrintChartLightDuration_simple", CLASS);
                    // setDrawFilled shades the area between the line and the axis. The next lines
                    // choose what that shading uses.
                    dataSet.setDrawFilled(true);
                    // Utils.getSDKInt() returns the device API level. Drawable fills need API 18,
                    // so older devices fall back to a solid black fill color.
                    if (Utils.getSDKInt() >= 18) {
                        // fill drawable only supported on api level 18 and above
                        Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.fade_red);
                        dataSet.setFillDrawable(drawable);
                    } else {
                        dataSet.setFillColor(Color.BLACK);
                    }
                    // Sets a gradient running from the CCEI_primaryText color to color int 0,
                    // which in ARGB is fully transparent black.
                    dataSet.setGradientColor(ContextCompat.getColor(activity, R.color.CCEI_primaryText), 0);

                    // Create group line data
                    ManagerDebug.Companion.syso("STEP 4 : Adding data set", "PrintChartLightDuration_simple", CLASS);
                    LineData lineData = new LineData(dataSet);
                    ManagerDebug.Companion.syso("lineData = " + lineData, "PrintChartLightDuration_simple", CLASS);

                    // Modification chart's style
                    ManagerDebug.Companion.syso("STEP 5 : Styling", "PrintChartLightDuration_simple", CLASS);

                    // Everything in this block touches the view or the data set that setData
                    // attaches, so it must run on the UI thread.
                    activity.runOnUiThread(new Runnable() { @Override public void run() {
                    // Hide the description
                    Description description = chart.getDescription();
                    description.setEnabled(false);
                    chart.setDescription(description);
                    // Show circles or regroup points individually
                    dataSet.setDrawCircles(false);
                    // setDrawValues(false) hides the numeric label the library would otherwise
                    // print above each point.
                    dataSet.setDrawValues(false);
                    // List of mouvement allowed
                    chart.setTouchEnabled(false);
                    chart.setHighlightPerDragEnabled(false);
                    // Define automatic axis
                    chart.setAutoScaleMinMaxEnabled(true);
                    chart.getXAxis().setValueFormatter(new ValueFormatterEpochToDate());
                    // The left axis uses ValueFormatterOnOff here instead of the temperature
                    // formatter.
                    chart.getAxisLeft().setValueFormatter(new ValueFormatterOnOff());
                    chart.getAxisRight().setEnabled(false);
                    chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
                    YAxis yAxis = chart.getAxisLeft();
                    // With the minimum and maximum fixed, the axis stays at 0–1 whatever the data
                    // holds, instead of following the auto-scaled range.
                    yAxis.setAxisMinimum(0);
                    yAxis.setAxisMaximum(1);
                    // The label color comes from the CCEI_primaryBackground resource, resolved
                    // through the Activity.
                    yAxis.setTextColor(ContextCompat.getColor(activity, R.color.CCEI_primaryBackground));
                    // Granularity 1 keeps label steps at whole units, so on the 0–1 axis labels
                    // fall only on 0 and 1.
                    yAxis.setGranularity(1);
                    chart.getLegend().setEnabled(false);
                    // Set data and rafraichi the chart
                    ManagerDebug.Companion.syso("STEP 6 : Show Graph", "PrintChartLightDuration_simple", CLASS);
                    chart.setData(lineData);
                    chart.invalidate();
                    }});
                    // As in every Print method, FINISH marks only that the UI work was posted, not
                    // that it was drawn.
                    ManagerDebug.Companion.syso("FINISH", "PrintChartLightDuration_simple", CLASS);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    // Only an exception class name containing FileNotFoundException produces the
                    // user-visible toast. Every other failure leaves the chart unchanged and
                    // reports only to the log.
                    if(e.getClass().toString().contains("FileNotFoundException")) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(activity, "Aucun historique trouvée", Toast.LENGTH_LONG).show();
                            }
                        });
                    }

                    ManagerDebug.Companion.syso("e.getClass() = " + String.valueOf(e.getClass()), "PrintChartLightDuration_simple", CLASS);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                        ManagerDebug.Companion.syso("e.getSuppressed() = " + e.getSuppressed(), "PrintChartLightDuration_simple", CLASS); }
                    ManagerDebug.Companion.syso("e.getCause() = " + e.getCause(), "PrintChartLightDuration_simple", CLASS);
                    ManagerDebug.Companion.syso("e.getMessage() = " + e.getMessage(), "PrintChartLightDuration_simple", CLASS);
                    ManagerDebug.Companion.syso("e.getLocalizedMessage() = " + e.getLocalizedMessage(), "PrintChartLightDuration_simple", CLASS);
                    ManagerDebug.Companion.syso("e.getStackTrace() = " + e.getStackTrace(), "PrintChartLightDuration_simple", CLASS);
                }
            }}).start();
    }
    /**
     * Same steps as PrintChartLightDuration_simple, but for "MF_PROJ" records into
     * R.id.chart_light_chart_2. The left axis spans 0–3 with ValueFormatter4Modes in place of the
     * on/off formatter.
     */
    public static void PrintChartLightMod_simple(Activity activity) {
        ManagerDebug.Companion.syso("BEGIN", "PrintChartLightMod_simple", CLASS);

        // Initialise variable
        final LineChart chart = activity.findViewById(R.id.chart_light_chart_2);
        ManagerDebug.Companion.syso("chart = " + chart, "PrintChartLightMod_simple", CLASS);
        // This data_type is the only query difference from PrintChartLightDuration_simple. The two
        // methods can run at the same time, each on its own thread and writing to its own view.
        final String data_type = "MF_PROJ";
        ManagerDebug.Companion.syso("data_type = " + data_type, "PrintChartLightMod_simple", CLASS);

        ManagerDebug.Companion.syso("STEP 1 : Creating the View", "PrintChartLightMod_simple", CLASS);

        // Create thread to request data in the URL
        new Thread(new Runnable() {
            @Override
            public void run() {
                try
                {
                    ManagerDebug.Companion.syso("STEP 2 : Adding data", "PrintChartLightMod_simple", CLASS);

                    List<Float> times = new ArrayList<Float>();
                    ManagerDebug.Companion.syso("times = " + times, "PrintChartLightMod_simple", CLASS);
                    List<Float> values = new ArrayList<Float>();
                    ManagerDebug.Companion.syso("values = " + values, "PrintChartLightMod_simple", CLASS);
                    // Download the values in the server
                    String URL = "http://history.example/tests/ccei_api/historic/read.php";
                    URL += "?";
                    URL += "id_equipment="; URL += id_equipment;
                    URL += "&";
                    URL += "data_type="; URL += data_type;
                    URL += "&";
                    URL += "recorded_datetime_begin="; URL += recorded_datetime_begin;
                    URL += "&";
                    URL += "recorded_datetime_end="; URL += recorded_datetime_end;
                    ManagerDebug.Companion.syso("URL = " + URL, "PrintChartLightMod_simple", CLASS);
                    // Reading the data in the server
                    JSONObject dataObjects = JsonReader.readJsonFromUrl(URL);
                    ManagerDebug.Companion.syso("dataObjects = " + dataObjects, "PrintChartLightMod_simple", CLASS);
                    // The JSON shape expected here is the same as for the other charts: a
                    // "records" array of objects with "value" and "recorded_datetime".
                    JSONArray records = dataObjects.getJSONArray("records");
                    ManagerDebug.Companion.syso("records = " + records, "PrintChartLightMod_simple", CLASS);
                    for (int i=0; i < records.length(); ++i) {
                        values.add((float) records.getJSONObject(i).getDouble("value"));
                        ManagerDebug.Companion.syso("values.add = " + records.getJSONObject(i).getDouble("value"), "PrintChartLightMod_simple", CLASS);
                        times.add(ConvertDateFormatInEpoch(records.getJSONObject(i).getString("recorded_datetime")));
                        ManagerDebug.Companion.syso("times.add = " + ConvertDateFormatInEpoch(records.getJSONObject(i).getString("recorded_datetime")), "PrintChartLightMod_simple", CLASS);
                    }
                    // These logs show the whole parallel lists once the loop has finished, one
                    // time value per value.
                    ManagerDebug.Companion.syso("times = " + times, "PrintChartLightMod_simple", CLASS);
                    ManagerDebug.Companion.syso("values = " + values, "PrintChartLightMod_simple", CLASS);

                    // Define varialbe to print on the chart
                    List<Entry> entries = new ArrayList<>();
                    for (int i=0; i < records.length(); ++i) {
                        entries.add(new Entry(times.get(i), values.get(i)));
                    }
                    ManagerDebug.Companion.syso("entries = " + entries, "PrintChartLightMod_simple", CLASS);

                    // Create data set
                    ManagerDebug.Companion.syso("STEP 3 : Preparing data set", "PrintChartLightMod_simple", CLASS);
                    // Same data set label as the other line charts; hidden by the disabled legend.
                    LineDataSet dataSet = new LineDataSet(entries, "Température de l'eau");
                    ManagerDebug.Companion.syso("dataSet = " + dataSet, "PrintChartLightMod_simple", CLASS);
                    dataSet.setDrawFilled(true);
                    // Same API-18 switch as the other filled charts: a drawable fill from fade_red
                    // on newer devices, a black fill color on older ones.
                    if (Utils.getSDKInt() >= 18) {
                        // fill drawable only supported on api level 18 and above
                        Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.fade_red);
                        dataSet.setFillDrawable(drawable);
                    } else {
                        dataSet.setFillColor(Color.BLACK);
                    }
                    dataSet.setGradientColor(ContextCompat.getColor(activity, R.color.CCEI_primaryText), 0);

                    // Create group line data
                    ManagerDebug.Companion.syso("STEP 4 : Adding data set", "PrintChartLightMod_simple", CLASS);
                    LineData lineData = new LineData(dataSet);
                    ManagerDebug.Companion.syso("lineData = " + lineData, "PrintChartLightMod_simple", CLASS);

                    // Modification chart's style
                    ManagerDebug.Companion.syso("STEP 5 : Styling", "PrintChartLightMod_simple", CLASS);

                    // Posted to the UI thread. If this Activity is finishing by then, the runnable
                    // still runs against the captured view.
                    activity.runOnUiThread(new Runnable() { @Override public void run() {
                    // Hide the description
                    Description description = chart.getDescription();
                    description.setEnabled(false);
                    chart.setDescription(description);
                    // Show circles or regroup points individually
                    dataSet.setDrawCircles(false);
                    dataSet.setDrawValues(false);
                    // List of mouvement allowed
                    chart.setTouchEnabled(false);
                    chart.setHighlightPerDragEnabled(false);
                    // Define automatic axis
                    chart.setAutoScaleMinMaxEnabled(true);
                    chart.getXAxis().setValueFormatter(new ValueFormatterEpochToDate());
                    // ValueFormatter4Modes receives the y positions of the fixed 0–3 axis.
                    chart.getAxisLeft().setValueFormatter(new ValueFormatter4Modes());
                    chart.getAxisRight().setEnabled(false);
                    chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
                    YAxis yAxis = chart.getAxisLeft();
                    yAxis.setAxisMinimum(0);
                    // Maximum 3 with granularity 1 allows only whole steps, so labels can fall
                    // only on 0, 1, 2 and 3.
                    yAxis.setAxisMaximum(3);
                    yAxis.setTextColor(ContextCompat.getColor(activity, R.color.CCEI_primaryBackground));
                    yAxis.setGranularity(1);
                    chart.getLegend().setEnabled(false);
                    // Set data and rafraichi the chart
                    ManagerDebug.Companion.syso("STEP 6 : Show Graph", "PrintChartLightMod_simple", CLASS);
                    chart.setData(lineData);
                    chart.invalidate();
                    }});
                    // Worker-side end of the run. The worker thread ends after this line.
                    ManagerDebug.Companion.syso("FINISH", "PrintChartLightMod_simple", CLASS);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    // Same name test as elsewhere. Any exception whose class name does not contain
                    // the text goes only to the log.
                    if(e.getClass().toString().contains("FileNotFoundException")) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(activity, "Aucun historique trouvée", Toast.LENGTH_LONG).show();
                            }
                        });
                    }

                    ManagerDebug.Companion.syso("e.getClass() = " + String.valueOf(e.getClass()), "PrintChartLightMod_simple", CLASS);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                        ManagerDebug.Companion.syso("e.getSuppressed() = " + e.getSuppressed(), "PrintChartLightMod_simple", CLASS); }
                    ManagerDebug.Companion.syso("e.getCause() = " + e.getCause(), "PrintChartLightMod_simple", CLASS);
                    ManagerDebug.Companion.syso("e.getMessage() = " + e.getMessage(), "PrintChartLightMod_simple", CLASS);
                    ManagerDebug.Companion.syso("e.getLocalizedMessage() = " + e.getLocalizedMessage(), "PrintChartLightMod_simple", CLASS);
                    ManagerDebug.Companion.syso("e.getStackTrace() = " + e.getStackTrace(), "PrintChartLightMod_simple", CLASS);
                }
            }}).start();
    }

    /**
     * Same layout as PrintChartLightDuration_simple, with "EC_FILT" records drawn into
     * R.id.chart_filtration_chart_1 on a 0–1 left axis labelled through ValueFormatterOnOff.
     */
    public static void PrintChartFiltrationDuration_simple(Activity activity) {
        ManagerDebug.Companion.syso("BEGIN", "PrintChartFiltrationDuration_simple", CLASS);

        // Initialise variable
        final LineChart chart = activity.findViewById(R.id.chart_filtration_chart_1);
        ManagerDebug.Companion.syso("chart = " + chart, "PrintChartFiltrationDuration_simple", CLASS);
        // Filtration on/off records use the same parsing as the other types. Only this string and
        // the target view set this method apart.
        final String data_type = "EC_FILT";
        ManagerDebug.Companion.syso("data_type = " + data_type, "PrintChartFiltrationDuration_simple", CLASS);

        ManagerDebug.Companion.syso("STEP 1 : Creating the View", "PrintChartFiltrationDuration_simple", CLASS);

        // Create thread to request data in the URL
        new Thread(new Runnable() {
            @Override
            public void run() {
                try
                {
                    ManagerDebug.Companion.syso("STEP 2 : Adding data", "PrintChartFiltrationDuration_simple", CLASS);

                    // Fresh lists per run, so calling the method again rebuilds the chart from
                    // scratch instead of adding points to the old data.
                    List<Float> times = new ArrayList<Float>();
                    ManagerDebug.Companion.syso("times = " + times, "PrintChartFiltrationDuration_simple", CLASS);
                    List<Float> values = new ArrayList<Float>();
                    ManagerDebug.Companion.syso("values = " + values, "PrintChartFiltrationDuration_simple", CLASS);
                    // Download the values in the server
                    String URL = "http://history.example/tests/ccei_api/historic/read.php";
                    URL += "?";
                    URL += "id_equipment="; URL += id_equipment;
                    URL += "&";
                    URL += "data_type="; URL += data_type;
                    URL += "&";
                    // The begin and end strings are appended exactly as stored. If ChangeDates has
                    // never run, the initial defaults are sent.
                    URL += "recorded_datetime_begin="; URL += recorded_datetime_begin;
                    URL += "&";
                    URL += "recorded_datetime_end="; URL += recorded_datetime_end;
                    ManagerDebug.Companion.syso("URL = " + URL, "PrintChartFiltrationDuration_simple", CLASS);
                    // Reading the data in the server
                    JSONObject dataObjects = JsonReader.readJsonFromUrl(URL);
                    ManagerDebug.Companion.syso("dataObjects = " + dataObjects, "PrintChartFiltrationDuration_simple", CLASS);
                    JSONArray records = dataObjects.getJSONArray("records");
                    ManagerDebug.Companion.syso("records = " + records, "PrintChartFiltrationDuration_simple", CLASS);
                    // One Entry per record follows, in the order the records arrive. The order is
                    // kept as received, with no sort.
                    for (int i=0; i < records.length(); ++i) {
                        values.add((float) records.getJSONObject(i).getDouble("value"));
                        ManagerDebug.Companion.syso("values.add = " + records.getJSONObject(i).getDouble("value"), "PrintChartFiltrationDuration_simple", CLASS);
                        times.add(ConvertDateFormatInEpoch(records.getJSONObject(i).getString("recorded_datetime")));
                        ManagerDebug.Companion.syso("times.add = " + ConvertDateFormatInEpoch(records.getJSONObject(i).getString("recorded_datetime")), "PrintChartFiltrationDuration_simple", CLASS);
                    }
                    ManagerDebug.Companion.syso("times = " + times, "PrintChartFiltrationDuration_simple", CLASS);
                    ManagerDebug.Companion.syso("values = " + values, "PrintChartFiltrationDuration_simple", CLASS);

                    // Define varialbe to print on the chart
                    List<Entry> entries = new ArrayList<>();
                    for (int i=0; i < records.length(); ++i) {
                        entries.add(new Entry(times.get(i), values.get(i)));
                    }
                    ManagerDebug.Companion.syso("entries = " + entries, "PrintChartFiltrationDuration_simple", CLASS);

                    // Create data set
                    ManagerDebug.Companion.syso("STEP 3 : Preparing data set", "PrintChartFiltrationDuration_simple", CLASS);
                    LineDataSet dataSet = new LineDataSet(entries, "Température de l'eau");
                    ManagerDebug.Companion.syso("dataSet = " + dataSet, "PrintChartFiltrationDuration_simple", CLASS);
                    dataSet.setDrawFilled(true);
                    // Fill choice by API level, as in the other filled charts.
                    if (Utils.getSDKInt() >= 18) {
                        // fill drawable only supported on api level 18 and above
                        Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.fade_red);
                        dataSet.setFillDrawable(drawable);
                    } else {
                        dataSet.setFillColor(Color.BLACK);
                    }
                    dataSet.setGradientColor(ContextCompat.getColor(activity, R.color.CCEI_primaryText), 0);

                    // Create group line data
                    ManagerDebug.Companion.syso("STEP 4 : Adding data set", "PrintChartFiltrationDuration_simple", CLASS);
                    LineData lineData = new LineData(dataSet);
                    ManagerDebug.Companion.syso("lineData = " + lineData, "PrintChartFiltrationDuration_simple", CLASS);

                    // Modification chart's style
                    ManagerDebug.Companion.syso("STEP 5 : Styling", "PrintChartFiltrationDuration_simple", CLASS);

                    // UI-thread block. The data set is already filled and configured, and only the
                    // per-view flags remain.
                    activity.runOnUiThread(new Runnable() { @Override public void run() {
                    // Hide the description
                    Description description = chart.getDescription();
                    description.setEnabled(false);
                    chart.setDescription(description);
                    // Show circles or regroup points individually
                    dataSet.setDrawCircles(false);
                    dataSet.setDrawValues(false);
                    // List of mouvement allowed
                    chart.setTouchEnabled(false);
                    chart.setHighlightPerDragEnabled(false);
                    // Define automatic axis
                    chart.setAutoScaleMinMaxEnabled(true);
                    chart.getXAxis().setValueFormatter(new ValueFormatterEpochToDate());
                    // On/off labels for a 0–1 axis, as for the other duration charts.
                    chart.getAxisLeft().setValueFormatter(new ValueFormatterOnOff());
                    chart.getAxisRight().setEnabled(false);
                    chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
                    YAxis yAxis = chart.getAxisLeft();
                    // Fixed range 0 to 1; see the granularity step below for where labels can
                    // fall.
                    yAxis.setAxisMinimum(0);
                    yAxis.setAxisMaximum(1);
                    yAxis.setTextColor(ContextCompat.getColor(activity, R.color.CCEI_primaryBackground));
                    yAxis.setGranularity(1);
                    chart.getLegend().setEnabled(false);
                    // Set data and rafraichi the chart
                    ManagerDebug.Companion.syso("STEP 6 : Show Graph", "PrintChartFiltrationDuration_simple", CLASS);
                    chart.setData(lineData);
                    chart.invalidate();
                    }});
                    ManagerDebug.Companion.syso("FINISH", "PrintChartFiltrationDuration_simple", CLASS);
                }
                catch (Exception e)
                {
                    // Prints the stack trace to the standard error stream before the ManagerDebug
                    // lines below log the exception's parts.
                    e.printStackTrace();
                    if(e.getClass().toString().contains("FileNotFoundException")) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(activity, "Aucun historique trouvée", Toast.LENGTH_LONG).show();
                            }
                        });
                    }

                    ManagerDebug.Companion.syso("e.getClass() = " + String.valueOf(e.getClass()), "PrintChartFiltrationDuration_simple", CLASS);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                        ManagerDebug.Companion.syso("e.getSuppressed() = " + e.getSuppressed(), "PrintChartFiltrationDuration_simple", CLASS); }
                    ManagerDebug.Companion.syso("e.getCause() = " + e.getCause(), "PrintChartFiltrationDuration_simple", CLASS);
                    ManagerDebug.Companion.syso("e.getMessage() = " + e.getMessage(), "PrintChartFiltrationDuration_simple", CLASS);
                    ManagerDebug.Companion.syso("e.getLocalizedMessage() = " + e.getLocalizedMessage(), "PrintChartFiltrationDuration_simple", CLASS);
                    ManagerDebug.Companion.syso("e.getStackTrace() = " + e.getStackTrace(), "PrintChartFiltrationDuration_simple", CLASS);
                }
            }}).start();
    }
    /**
     * Same as PrintChartLightMod_simple, with "MF_FILT" records drawn into
     * R.id.chart_filtration_chart_2 on a 0–3 left axis labelled through ValueFormatter4Modes.
     */
    public static void PrintChartFiltrationMod_simple(Activity activity) {
        ManagerDebug.Companion.syso("BEGIN", "PrintChartFiltrationMod_simple", CLASS);

        // Initialise variable
        final LineChart chart = activity.findViewById(R.id.chart_filtration_chart_2);
        ManagerDebug.Companion.syso("chart = " + chart, "PrintChartFiltrationMod_simple", CLASS);
        // The mode type for filtration. The axis below is built for the four values 0 to 3.
        final String data_type = "MF_FILT";
        ManagerDebug.Companion.syso("data_type = " + data_type, "PrintChartFiltrationMod_simple", CLASS);

        ManagerDebug.Companion.syso("STEP 1 : Creating the View", "PrintChartFiltrationMod_simple", CLASS);

        // Create thread to request data in the URL
        new Thread(new Runnable() {
            @Override
            public void run() {
                try
                {
                    ManagerDebug.Companion.syso("STEP 2 : Adding data", "PrintChartFiltrationMod_simple", CLASS);

                    List<Float> times = new ArrayList<Float>();
                    ManagerDebug.Companion.syso("times = " + times, "PrintChartFiltrationMod_simple", CLASS);
                    List<Float> values = new ArrayList<Float>();
                    ManagerDebug.Companion.syso("values = " + values, "PrintChartFiltrationMod_simple", CLASS);
                    // Download the values in the server
                    String URL = "http://history.example/tests/ccei_api/historic/read.php";
                    URL += "?";
                    URL += "id_equipment="; URL += id_equipment;
                    URL += "&";
                    URL += "data_type="; URL += data_type;
                    URL += "&";
                    URL += "recorded_datetime_begin="; URL += recorded_datetime_begin;
                    URL += "&";
                    URL += "recorded_datetime_end="; URL += recorded_datetime_end;
                    ManagerDebug.Companion.syso("URL = " + URL, "PrintChartFiltrationMod_simple", CLASS);
                    // Reading the data in the server
                    JSONObject dataObjects = JsonReader.readJsonFromUrl(URL);
                    ManagerDebug.Companion.syso("dataObjects = " + dataObjects, "PrintChartFiltrationMod_simple", CLASS);
                    // Records must come back under "records"; any other top-level shape throws
                    // here.
                    JSONArray records = dataObjects.getJSONArray("records");
                    ManagerDebug.Companion.syso("records = " + records, "PrintChartFiltrationMod_simple", CLASS);
                    for (int i=0; i < records.length(); ++i) {
                        values.add((float) records.getJSONObject(i).getDouble("value"));
                        ManagerDebug.Companion.syso("values.add = " + records.getJSONObject(i).getDouble("value"), "PrintChartFiltrationMod_simple", CLASS);
                        times.add(ConvertDateFormatInEpoch(records.getJSONObject(i).getString("recorded_datetime")));
                        ManagerDebug.Companion.syso("times.add = " + ConvertDateFormatInEpoch(records.getJSONObject(i).getString("recorded_datetime")), "PrintChartFiltrationMod_simple", CLASS);
                    }
                    ManagerDebug.Companion.syso("times = " + times, "PrintChartFiltrationMod_simple", CLASS);
                    ManagerDebug.Companion.syso("values = " + values, "PrintChartFiltrationMod_simple", CLASS);

                    // Define varialbe to print on the chart
                    List<Entry> entries = new ArrayList<>();
                    for (int i=0; i < records.length(); ++i) {
                        entries.add(new Entry(times.get(i), values.get(i)));
                    }
                    ManagerDebug.Companion.syso("entries = " + entries, "PrintChartFiltrationMod_simple", CLASS);

                    // Create data set
                    ManagerDebug.Companion.syso("STEP 3 : Preparing data set", "PrintChartFiltrationMod_simple", CLASS);
                    // Same hidden label as the other line charts.
                    LineDataSet dataSet = new LineDataSet(entries, "Température de l'eau");
                    ManagerDebug.Companion.syso("dataSet = " + dataSet, "PrintChartFiltrationMod_simple", CLASS);
                    dataSet.setDrawFilled(true);
                    if (Utils.getSDKInt() >= 18) {
                        // fill drawable only supported on api level 18 and above
                        Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.fade_red);
                        dataSet.setFillDrawable(drawable);
                    } else {
                        dataSet.setFillColor(Color.BLACK);
                    }
                    dataSet.setGradientColor(ContextCompat.getColor(activity, R.color.CCEI_primaryText), 0);

                    // Create group line data
                    ManagerDebug.Companion.syso("STEP 4 : Adding data set", "PrintChartFiltrationMod_simple", CLASS);
                    LineData lineData = new LineData(dataSet);
                    ManagerDebug.Companion.syso("lineData = " + lineData, "PrintChartFiltrationMod_simple", CLASS);

                    // Modification chart's style
                    ManagerDebug.Companion.syso("STEP 5 : Styling", "PrintChartFiltrationMod_simple", CLASS);

                    // Posted styling, identical to PrintChartLightMod_simple apart from the target
                    // view.
                    activity.runOnUiThread(new Runnable() { @Override public void run() {
                    // Hide the description
                    Description description = chart.getDescription();
                    description.setEnabled(false);
                    chart.setDescription(description);
                    // Show circles or regroup points individually
                    dataSet.setDrawCircles(false);
                    dataSet.setDrawValues(false);
                    // List of mouvement allowed
                    chart.setTouchEnabled(false);
                    chart.setHighlightPerDragEnabled(false);
                    // Define automatic axis
                    chart.setAutoScaleMinMaxEnabled(true);
                    chart.getXAxis().setValueFormatter(new ValueFormatterEpochToDate());
                    // Four-mode labels, paired with the 0–3 range set just below.
                    chart.getAxisLeft().setValueFormatter(new ValueFormatter4Modes());
                    chart.getAxisRight().setEnabled(false);
                    chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
                    YAxis yAxis = chart.getAxisLeft();
                    yAxis.setAxisMinimum(0);
                    // Upper bound 3, matching the four-mode formatter; values above it fall
                    // outside the fixed axis range.
                    yAxis.setAxisMaximum(3);
                    yAxis.setTextColor(ContextCompat.getColor(activity, R.color.CCEI_primaryBackground));
                    yAxis.setGranularity(1);
                    chart.getLegend().setEnabled(false);
                    // Set data and rafraichi the chart
                    ManagerDebug.Companion.syso("STEP 6 : Show Graph", "PrintChartFiltrationMod_simple", CLASS);
                    chart.setData(lineData);
                    chart.invalidate();
                    }});
                    ManagerDebug.Companion.syso("FINISH", "PrintChartFiltrationMod_simple", CLASS);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    // Toast only for a FileNotFoundException-named class; other failures stay
                    // silent for the user.
                    if(e.getClass().toString().contains("FileNotFoundException")) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(activity, "Aucun historique trouvée", Toast.LENGTH_LONG).show();
                            }
                        });
                    }

                    ManagerDebug.Companion.syso("e.getClass() = " + String.valueOf(e.getClass()), "PrintChartFiltrationMod_simple", CLASS);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                        ManagerDebug.Companion.syso("e.getSuppressed() = " + e.getSuppressed(), "PrintChartFiltrationMod_simple", CLASS); }
                    ManagerDebug.Companion.syso("e.getCause() = " + e.getCause(), "PrintChartFiltrationMod_simple", CLASS);
                    ManagerDebug.Companion.syso("e.getMessage() = " + e.getMessage(), "PrintChartFiltrationMod_simple", CLASS);
                    ManagerDebug.Companion.syso("e.getLocalizedMessage() = " + e.getLocalizedMessage(), "PrintChartFiltrationMod_simple", CLASS);
                    ManagerDebug.Companion.syso("e.getStackTrace() = " + e.getStackTrace(), "PrintChartFiltrationMod_simple", CLASS);
                }
            }}).start();
    }

    /**
     * Same as PrintChartLightDuration_simple, with "EC_AUX1" records drawn as a line into
     * R.id.chart_auxiliary_chart_1 on a 0–1 axis with ValueFormatterOnOff.
     * PrintChartAuxiliaryDuration below reads that same view id as a BarChart.
     */
    public static void PrintChartAuxiliaryDuration_simple(Activity activity) {
        ManagerDebug.Companion.syso("BEGIN", "PrintChartAuxiliaryDuration_simple", CLASS);

        // Initialise variable
        final LineChart chart = activity.findViewById(R.id.chart_auxiliary_chart_1);
        ManagerDebug.Companion.syso("chart = " + chart, "PrintChartAuxiliaryDuration_simple", CLASS);
        // Auxiliary duration type, also requested by PrintChartAuxiliaryDuration with the same
        // query.
        final String data_type = "EC_AUX1";
        ManagerDebug.Companion.syso("data_type = " + data_type, "PrintChartAuxiliaryDuration_simple", CLASS);

        ManagerDebug.Companion.syso("STEP 1 : Creating the View", "PrintChartAuxiliaryDuration_simple", CLASS);

        // Create thread to request data in the URL
        new Thread(new Runnable() {
            @Override
            public void run() {
                try
                {
                    ManagerDebug.Companion.syso("STEP 2 : Adding data", "PrintChartAuxiliaryDuration_simple", CLASS);

                    List<Float> times = new ArrayList<Float>();
                    ManagerDebug.Companion.syso("times = " + times, "PrintChartAuxiliaryDuration_simple", CLASS);
                    List<Float> values = new ArrayList<Float>();
                    ManagerDebug.Companion.syso("values = " + values, "PrintChartAuxiliaryDuration_simple", CLASS);
                    // Download the values in the server
                    String URL = "http://history.example/tests/ccei_api/historic/read.php";
                    URL += "?";
                    URL += "id_equipment="; URL += id_equipment;
                    URL += "&";
                    URL += "data_type="; URL += data_type;
                    URL += "&";
                    URL += "recorded_datetime_begin="; URL += recorded_datetime_begin;
                    URL += "&";
                    URL += "recorded_datetime_end="; URL += recorded_datetime_end;
                    ManagerDebug.Companion.syso("URL = " + URL, "PrintChartAuxiliaryDuration_simple", CLASS);
                    // Reading the data in the server
                    JSONObject dataObjects = JsonReader.readJsonFromUrl(URL);
                    ManagerDebug.Companion.syso("dataObjects = " + dataObjects, "PrintChartAuxiliaryDuration_simple", CLASS);
                    JSONArray records = dataObjects.getJSONArray("records");
                    ManagerDebug.Companion.syso("records = " + records, "PrintChartAuxiliaryDuration_simple", CLASS);
                    // The record loop converts and logs as in the other charts. A ParseException
                    // on any record ends the run before anything is posted.
                    for (int i=0; i < records.length(); ++i) {
                        values.add((float) records.getJSONObject(i).getDouble("value"));
                        ManagerDebug.Companion.syso("values.add = " + records.getJSONObject(i).getDouble("value"), "PrintChartAuxiliaryDuration_simple", CLASS);
                        times.add(ConvertDateFormatInEpoch(records.getJSONObject(i).getString("recorded_datetime")));
                        ManagerDebug.Companion.syso("times.add = " + ConvertDateFormatInEpoch(records.getJSONObject(i).getString("recorded_datetime")), "PrintChartAuxiliaryDuration_simple", CLASS);
                    }
                    ManagerDebug.Companion.syso("times = " + times, "PrintChartAuxiliaryDuration_simple", CLASS);
                    ManagerDebug.Companion.syso("values = " + values, "PrintChartAuxiliaryDuration_simple", CLASS);

                    // Define varialbe to print on the chart
                    List<Entry> entries = new ArrayList<>();
                    for (int i=0; i < records.length(); ++i) {
                        entries.add(new Entry(times.get(i), values.get(i)));
                    }
                    ManagerDebug.Companion.syso("entries = " + entries, "PrintChartAuxiliaryDuration_simple", CLASS);

                    // Create data set
                    ManagerDebug.Companion.syso("STEP 3 : Preparing data set", "PrintChartAuxiliaryDuration_simple", CLASS);
                    LineDataSet dataSet = new LineDataSet(entries, "Température de l'eau");
                    ManagerDebug.Companion.syso("dataSet = " + dataSet, "PrintChartAuxiliaryDuration_simple", CLASS);
                    // Filled line, as in the other duration charts.
                    dataSet.setDrawFilled(true);
                    if (Utils.getSDKInt() >= 18) {
                        // fill drawable only supported on api level 18 and above
                        Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.fade_red);
                        dataSet.setFillDrawable(drawable);
                    } else {
                        dataSet.setFillColor(Color.BLACK);
                    }
                    dataSet.setGradientColor(ContextCompat.getColor(activity, R.color.CCEI_primaryText), 0);

                    // Create group line data
                    ManagerDebug.Companion.syso("STEP 4 : Adding data set", "PrintChartAuxiliaryDuration_simple", CLASS);
                    LineData lineData = new LineData(dataSet);
                    ManagerDebug.Companion.syso("lineData = " + lineData, "PrintChartAuxiliaryDuration_simple", CLASS);

                    // Modification chart's style
                    ManagerDebug.Companion.syso("STEP 5 : Styling", "PrintChartAuxiliaryDuration_simple", CLASS);

                    // UI-thread styling, the same as the other 0–1 charts apart from the view id.
                    activity.runOnUiThread(new Runnable() { @Override public void run() {
                    // Hide the description
                    Description description = chart.getDescription();
                    description.setEnabled(false);
                    chart.setDescription(description);
                    // Show circles or regroup points individually
                    dataSet.setDrawCircles(false);
                    dataSet.setDrawValues(false);
                    // List of mouvement allowed
                    chart.setTouchEnabled(false);
                    chart.setHighlightPerDragEnabled(false);
                    // Define automatic axis
                    chart.setAutoScaleMinMaxEnabled(true);
                    chart.getXAxis().setValueFormatter(new ValueFormatterEpochToDate());
                    chart.getAxisLeft().setValueFormatter(new ValueFormatterOnOff());
                    chart.getAxisRight().setEnabled(false);
                    chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
                    YAxis yAxis = chart.getAxisLeft();
                    // Fixed 0–1 range for the auxiliary duration values.
                    yAxis.setAxisMinimum(0);
                    yAxis.setAxisMaximum(1);
                    yAxis.setTextColor(ContextCompat.getColor(activity, R.color.CCEI_primaryBackground));
                    yAxis.setGranularity(1);
                    chart.getLegend().setEnabled(false);
                    // Set data and rafraichi the chart
                    ManagerDebug.Companion.syso("STEP 6 : Show Graph", "PrintChartAuxiliaryDuration_simple", CLASS);
                    chart.setData(lineData);
                    chart.invalidate();
                    }});
                    ManagerDebug.Companion.syso("FINISH", "PrintChartAuxiliaryDuration_simple", CLASS);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    // Same FileNotFoundException name test and toast as the other methods.
                    if(e.getClass().toString().contains("FileNotFoundException")) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(activity, "Aucun historique trouvée", Toast.LENGTH_LONG).show();
                            }
                        });
                    }

                    ManagerDebug.Companion.syso("e.getClass() = " + String.valueOf(e.getClass()), "PrintChartAuxiliaryDuration_simple", CLASS);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                        ManagerDebug.Companion.syso("e.getSuppressed() = " + e.getSuppressed(), "PrintChartAuxiliaryDuration_simple", CLASS); }
                    ManagerDebug.Companion.syso("e.getCause() = " + e.getCause(), "PrintChartAuxiliaryDuration_simple", CLASS);
                    ManagerDebug.Companion.syso("e.getMessage() = " + e.getMessage(), "PrintChartAuxiliaryDuration_simple", CLASS);
                    ManagerDebug.Companion.syso("e.getLocalizedMessage() = " + e.getLocalizedMessage(), "PrintChartAuxiliaryDuration_simple", CLASS);
                    ManagerDebug.Companion.syso("e.getStackTrace() = " + e.getStackTrace(), "PrintChartAuxiliaryDuration_simple", CLASS);
                }
            }}).start();
    }
    /**
     * Same as PrintChartLightMod_simple, with "MF_AUX1" records drawn into
     * R.id.chart_auxiliary_chart_2 on a 0–3 axis with ValueFormatter4Modes.
     */
    public static void PrintChartAuxiliaryMod_simple(Activity activity) {
        ManagerDebug.Companion.syso("BEGIN", "PrintChartAuxiliaryMod_simple", CLASS);

        // Initialise variable
        final LineChart chart = activity.findViewById(R.id.chart_auxiliary_chart_2);
        ManagerDebug.Companion.syso("chart = " + chart, "PrintChartAuxiliaryMod_simple", CLASS);
        // Auxiliary mode type. It is used only by this method.
        final String data_type = "MF_AUX1";
        ManagerDebug.Companion.syso("data_type = " + data_type, "PrintChartAuxiliaryMod_simple", CLASS);

        ManagerDebug.Companion.syso("STEP 1 : Creating the View", "PrintChartAuxiliaryMod_simple", CLASS);

        // Create thread to request data in the URL
        new Thread(new Runnable() {
            @Override
            public void run() {
                try
                {
                    ManagerDebug.Companion.syso("STEP 2 : Adding data", "PrintChartAuxiliaryMod_simple", CLASS);

                    List<Float> times = new ArrayList<Float>();
                    ManagerDebug.Companion.syso("times = " + times, "PrintChartAuxiliaryMod_simple", CLASS);
                    List<Float> values = new ArrayList<Float>();
                    ManagerDebug.Companion.syso("values = " + values, "PrintChartAuxiliaryMod_simple", CLASS);
                    // Download the values in the server
                    String URL = "http://history.example/tests/ccei_api/historic/read.php";
                    URL += "?";
                    URL += "id_equipment="; URL += id_equipment;
                    URL += "&";
                    URL += "data_type="; URL += data_type;
                    URL += "&";
                    URL += "recorded_datetime_begin="; URL += recorded_datetime_begin;
                    URL += "&";
                    URL += "recorded_datetime_end="; URL += recorded_datetime_end;
                    ManagerDebug.Companion.syso("URL = " + URL, "PrintChartAuxiliaryMod_simple", CLASS);
                    // Reading the data in the server
                    JSONObject dataObjects = JsonReader.readJsonFromUrl(URL);
                    ManagerDebug.Companion.syso("dataObjects = " + dataObjects, "PrintChartAuxiliaryMod_simple", CLASS);
                    JSONArray records = dataObjects.getJSONArray("records");
                    ManagerDebug.Companion.syso("records = " + records, "PrintChartAuxiliaryMod_simple", CLASS);
                    // Same per-record parsing. Both lists grow together, one item each per record.
                    for (int i=0; i < records.length(); ++i) {
                        values.add((float) records.getJSONObject(i).getDouble("value"));
                        ManagerDebug.Companion.syso("values.add = " + records.getJSONObject(i).getDouble("value"), "PrintChartAuxiliaryMod_simple", CLASS);
                        times.add(ConvertDateFormatInEpoch(records.getJSONObject(i).getString("recorded_datetime")));
                        ManagerDebug.Companion.syso("times.add = " + ConvertDateFormatInEpoch(records.getJSONObject(i).getString("recorded_datetime")), "PrintChartAuxiliaryMod_simple", CLASS);
                    }
                    ManagerDebug.Companion.syso("times = " + times, "PrintChartAuxiliaryMod_simple", CLASS);
                    ManagerDebug.Companion.syso("values = " + values, "PrintChartAuxiliaryMod_simple", CLASS);

                    // Define varialbe to print on the chart
                    List<Entry> entries = new ArrayList<>();
                    for (int i=0; i < records.length(); ++i) {
                        entries.add(new Entry(times.get(i), values.get(i)));
                    }
                    ManagerDebug.Companion.syso("entries = " + entries, "PrintChartAuxiliaryMod_simple", CLASS);

                    // Create data set
                    ManagerDebug.Companion.syso("STEP 3 : Preparing data set", "PrintChartAuxiliaryMod_simple", CLASS);
                    LineDataSet dataSet = new LineDataSet(entries, "Température de l'eau");
                    ManagerDebug.Companion.syso("dataSet = " + dataSet, "PrintChartAuxiliaryMod_simple", CLASS);
                    // Filled line with the API-18 fill switch, as in the other mode charts.
                    dataSet.setDrawFilled(true);
                    if (Utils.getSDKInt() >= 18) {
                        // fill drawable only supported on api level 18 and above
                        Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.fade_red);
                        dataSet.setFillDrawable(drawable);
                    } else {
                        dataSet.setFillColor(Color.BLACK);
                    }
                    dataSet.setGradientColor(ContextCompat.getColor(activity, R.color.CCEI_primaryText), 0);

                    // Create group line data
                    ManagerDebug.Companion.syso("STEP 4 : Adding data set", "PrintChartAuxiliaryMod_simple", CLASS);
                    LineData lineData = new LineData(dataSet);
                    ManagerDebug.Companion.syso("lineData = " + lineData, "PrintChartAuxiliaryMod_simple", CLASS);

                    // Modification chart's style
                    ManagerDebug.Companion.syso("STEP 5 : Styling", "PrintChartAuxiliaryMod_simple", CLASS);

                    // Posted styling, identical to the other 0–3 charts apart from the view id.
                    activity.runOnUiThread(new Runnable() { @Override public void run() {
                    // Hide the description
                    Description description = chart.getDescription();
                    description.setEnabled(false);
                    chart.setDescription(description);
                    // Show circles or regroup points individually
                    dataSet.setDrawCircles(false);
                    dataSet.setDrawValues(false);
                    // List of mouvement allowed
                    chart.setTouchEnabled(false);
                    chart.setHighlightPerDragEnabled(false);
                    // Define automatic axis
                    chart.setAutoScaleMinMaxEnabled(true);
                    chart.getXAxis().setValueFormatter(new ValueFormatterEpochToDate());
                    chart.getAxisLeft().setValueFormatter(new ValueFormatter4Modes());
                    chart.getAxisRight().setEnabled(false);
                    chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
                    YAxis yAxis = chart.getAxisLeft();
                    yAxis.setAxisMinimum(0);
                    // Upper bound 3, with whole-unit steps set by the granularity just below.
                    yAxis.setAxisMaximum(3);
                    yAxis.setTextColor(ContextCompat.getColor(activity, R.color.CCEI_primaryBackground));
                    yAxis.setGranularity(1);
                    chart.getLegend().setEnabled(false);
                    // Set data and rafraichi the chart
                    ManagerDebug.Companion.syso("STEP 6 : Show Graph", "PrintChartAuxiliaryMod_simple", CLASS);
                    chart.setData(lineData);
                    chart.invalidate();
                    }});
                    ManagerDebug.Companion.syso("FINISH", "PrintChartAuxiliaryMod_simple", CLASS);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    // Toast on a FileNotFoundException-named class; other exceptions are only
                    // logged.
                    if(e.getClass().toString().contains("FileNotFoundException")) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(activity, "Aucun historique trouvée", Toast.LENGTH_LONG).show();
                            }
                        });
                    }

                    ManagerDebug.Companion.syso("e.getClass() = " + String.valueOf(e.getClass()), "PrintChartAuxiliaryMod_simple", CLASS);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                        ManagerDebug.Companion.syso("e.getSuppressed() = " + e.getSuppressed(), "PrintChartAuxiliaryMod_simple", CLASS); }
                    ManagerDebug.Companion.syso("e.getCause() = " + e.getCause(), "PrintChartAuxiliaryMod_simple", CLASS);
                    ManagerDebug.Companion.syso("e.getMessage() = " + e.getMessage(), "PrintChartAuxiliaryMod_simple", CLASS);
                    ManagerDebug.Companion.syso("e.getLocalizedMessage() = " + e.getLocalizedMessage(), "PrintChartAuxiliaryMod_simple", CLASS);
                    ManagerDebug.Companion.syso("e.getStackTrace() = " + e.getStackTrace(), "PrintChartAuxiliaryMod_simple", CLASS);
                }
            }}).start();
    }


    /**
     * Draws a bar chart into R.id.chart_auxiliary_chart_1 after running the same "EC_AUX1" request
     * and record parsing as the line charts. The bars come from the fixed entries built further
     * down. Bar width and fit-bars are set in the posted block.
     */
    public static void PrintChartAuxiliaryDuration(Activity activity) {
        ManagerDebug.Companion.syso("BEGIN", "PrintChartTempWater", CLASS);

        // Initialise variable
        final String data_type = "EC_AUX1";
        ManagerDebug.Companion.syso("data_type = " + data_type, "PrintChartTempWater", CLASS);

        ManagerDebug.Companion.syso("STEP 1 : Creating the View", "PrintChartTempWater", CLASS);
        // Create chart view
        final BarChart chart = activity.findViewById(R.id.chart_auxiliary_chart_1);
        // The generic findViewById casts to the assigned type, so the view at
        // R.id.chart_auxiliary_chart_1 must be a BarChart here. PrintChartAuxiliaryDuration_simple
        // reads the same id as a LineChart, so in a given layout only one of the two matches, and
        // the other throws ClassCastException on the calling thread.
        ManagerDebug.Companion.syso("chart = " + chart, "PrintChartTempWater", CLASS);

        // Create thread to request data in the URL
        new Thread(new Runnable() {
            @Override
            public void run() {
                try
                {
                    ManagerDebug.Companion.syso("STEP 2 : Adding data", "PrintChartTempWater", CLASS);

                    List<Float> times = new ArrayList<Float>();
                    ManagerDebug.Companion.syso("times = " + "times", "PrintChartTempWater", CLASS);
                    List<Float> values = new ArrayList<Float>();
                    ManagerDebug.Companion.syso("values = " + "values", "PrintChartTempWater", CLASS);
                    // Download the values in the server
                    String URL = "http://history.example/tests/ccei_api/historic/read.php";
                    URL += "?";
                    URL += "id_equipment="; URL += id_equipment;
                    URL += "&";
                    URL += "data_type="; URL += data_type;
                    URL += "&";
                    URL += "recorded_datetime_begin="; URL += recorded_datetime_begin;
                    URL += "&";
                    URL += "recorded_datetime_end="; URL += recorded_datetime_end;
                    ManagerDebug.Companion.syso("URL = " + URL, "PrintChartTempWater", CLASS);
                    // Reading the data in the server
                    JSONObject dataObjects = JsonReader.readJsonFromUrl(URL);
                    ManagerDebug.Companion.syso("dataObjects = " + dataObjects, "PrintChartTempWater", CLASS);
                    JSONArray records = dataObjects.getJSONArray("records");
                    ManagerDebug.Companion.syso("records = " + records, "PrintChartTempWater", CLASS);
                    // The request and record loop run exactly as in the line charts. If any of it
                    // throws, the catch below runs and no bars are drawn.
                    for (int i=0; i < records.length(); ++i) {
                        values.add((float) records.getJSONObject(i).getDouble("value"));
                        ManagerDebug.Companion.syso("values.add = " + records.getJSONObject(i).getDouble("value"), "PrintChartTempWater", CLASS);
                        times.add(ConvertDateFormatInEpoch(records.getJSONObject(i).getString("recorded_datetime")));
                        ManagerDebug.Companion.syso("times.add = " + ConvertDateFormatInEpoch(records.getJSONObject(i).getString("recorded_datetime")), "PrintChartTempWater", CLASS);
                    }
                    ManagerDebug.Companion.syso("times = " + times, "PrintChartTempWater", CLASS);
                    ManagerDebug.Companion.syso("values = " + values, "PrintChartTempWater", CLASS);

                    // Map of data sets
                    HashMap<String, BarDataSet> datasets = new HashMap<String, BarDataSet>();

                    // Define varialbe to print on the chart
                    List<BarEntry> entries = new ArrayList<>();
                    // The bars are these six constant entries, at x positions 0 to 3 and 5 to 6,
                    // with heights between 30 and 80.
                    entries.add(new BarEntry(0f, 30f));
                    entries.add(new BarEntry(1f, 80f));
                    entries.add(new BarEntry(2f, 60f));
                    entries.add(new BarEntry(3f, 50f));
                    // gap of 2f
                    entries.add(new BarEntry(5f, 70f));
                    entries.add(new BarEntry(6f, 60f));
                    ManagerDebug.Companion.syso("entries = " + entries, "PrintChartTempWater", CLASS);

                    // Create data set
                    ManagerDebug.Companion.syso("STEP 3 : Preparing data set", "PrintChartTempWater", CLASS);
                    // One BarDataSet holds all six bars. Its label text is hidden because the
                    // legend is disabled below.
                    BarDataSet set = new BarDataSet(entries, "BarDataSet");
                    ManagerDebug.Companion.syso("set = " + set, "PrintChartTempWater", CLASS);

                    // Create group line data
                    ManagerDebug.Companion.syso("STEP 4 : Adding data set", "PrintChartTempWater", CLASS);
                    // BarData wraps the single set. Its bar width is set inside the UI block,
                    // before setData.
                    BarData lineData = new BarData(set);
                    ManagerDebug.Companion.syso("lineData = " + lineData, "PrintChartTempWater", CLASS);

                    // Modification chart's style
                    ManagerDebug.Companion.syso("STEP 5 : Styling", "PrintChartTempWater", CLASS);

                    activity.runOnUiThread(new Runnable() { @Override public void run() {
                    // Hide the description
                    Description description = chart.getDescription();
                    description.setEnabled(false);
                    chart.setDescription(description);

                    chart.setTouchEnabled(false);
                    chart.setHighlightPerDragEnabled(false);
                    // Define automatic axis
                    chart.setAutoScaleMinMaxEnabled(true);
                    // Here the x formatter receives the bar positions 0 to 6, not millisecond
                    // counts.
                    chart.getXAxis().setValueFormatter(new ValueFormatterEpochToDate());
                    chart.getAxisLeft().setValueFormatter(new ValueFormatterOnOff());
                    chart.getAxisRight().setEnabled(false);
                    chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
                    chart.getLegend().setEnabled(false);

                    // Set data and rafraichi the chart
                    ManagerDebug.Companion.syso("STEP 6 : Show Graph", "PrintChartTempWater", CLASS);
                    // With entries one x unit apart, a width of 0.9 leaves 0.1 between neighbours;
                    // the empty slot at x = 4 shows as a wider space.
                    lineData.setBarWidth(0.9f); // set custom bar width
                    chart.setData(lineData);
                    // setFitBars pads the x range by half a bar width on each side, giving -0.45
                    // to 6.45 for these entries, so the outer bars are not cut in half.
                    chart.setFitBars(true); // make the x-axis fit exactly all bars
                    chart.invalidate();
                    }});
                    ManagerDebug.Companion.syso("FINISH", "PrintChartTempWater", CLASS);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    // Same name-based toast rule as the line charts.
                    if(e.getClass().toString().contains("FileNotFoundException")) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(activity, "Aucun historique trouvée", Toast.LENGTH_LONG).show();
                            }
                        });
                    }

                    ManagerDebug.Companion.syso("e.getClass() = " + String.valueOf(e.getClass()), "PrintChartTempWater", CLASS);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                        ManagerDebug.Companion.syso("e.getSuppressed() = " + e.getSuppressed(), "PrintChartTempWater", CLASS); }
                    ManagerDebug.Companion.syso("e.getCause() = " + e.getCause(), "PrintChartTempWater", CLASS);
                    ManagerDebug.Companion.syso("e.getMessage() = " + e.getMessage(), "PrintChartTempWater", CLASS);
                    ManagerDebug.Companion.syso("e.getLocalizedMessage() = " + e.getLocalizedMessage(), "PrintChartTempWater", CLASS);
                    ManagerDebug.Companion.syso("e.getStackTrace() = " + e.getStackTrace(), "PrintChartTempWater", CLASS);
                }
            }}).start();
    }

    /**
     * Same request and parsing as PrintChartTempWater, into the same R.id.chart view, and only the
     * styling differs. The line is a cubic Bézier curve, both axes stay on with
     * ValueFormatterTemp, the x labels keep the library's default position, and the legend stays
     * on. If both methods run, whichever UI runnable runs last decides what the view shows.
     */
    public static void PrintChartTempWaterBluetooth(Activity activity) {
        ManagerDebug.Companion.syso("BEGIN", "PrintChartTempWaterBluetooth", CLASS);

        // Initialise variable
        final LineChart chart = activity.findViewById(R.id.chart);
        ManagerDebug.Companion.syso("chart = " + chart, "PrintChartTempWaterBluetooth", CLASS);
        // Same data_type as PrintChartTempWater, so both methods request identical data.
        final String data_type = "TEMP_EAU";
        ManagerDebug.Companion.syso("data_type = " + data_type, "PrintChartTempWaterBluetooth", CLASS);

        // Create thread to request data in the URL
        new Thread(new Runnable() {
            @Override
            public void run() {
                try
                {
                    List<Float> times = new ArrayList<Float>();
                    ManagerDebug.Companion.syso("times = " + "times", "PrintChartTempWaterBluetooth", CLASS);
                    List<Float> values = new ArrayList<Float>();
                    ManagerDebug.Companion.syso("values = " + "values", "PrintChartTempWaterBluetooth", CLASS);
                    // Download the values in the server
                    String URL = "http://history.example/tests/ccei_api/historic/read.php";
                    URL += "?";
                    URL += "id_equipment="; URL += id_equipment;
                    URL += "&";
                    URL += "data_type="; URL += data_type;
                    URL += "&";
                    URL += "recorded_datetime_begin="; URL += recorded_datetime_begin;
                    URL += "&";
                    URL += "recorded_datetime_end="; URL += recorded_datetime_end;
                    ManagerDebug.Companion.syso("URL = " + URL, "PrintChartTempWaterBluetooth", CLASS);
                    // Reading the data in the server
                    JSONObject dataObjects = JsonReader.readJsonFromUrl(URL);
                    ManagerDebug.Companion.syso("dataObjects = " + dataObjects, "PrintChartTempWaterBluetooth", CLASS);
                    JSONArray records = dataObjects.getJSONArray("records");
                    ManagerDebug.Companion.syso("records = " + records, "PrintChartTempWaterBluetooth", CLASS);
                    // Same record loop and parsing rules as PrintChartTempWater.
                    for (int i=0; i < records.length(); ++i) {
                        values.add((float) records.getJSONObject(i).getDouble("value"));
                        ManagerDebug.Companion.syso("values.add = " + records.getJSONObject(i).getDouble("value"), "PrintChartTempWaterBluetooth", CLASS);
                        times.add(ConvertDateFormatInEpoch(records.getJSONObject(i).getString("recorded_datetime")));
                        ManagerDebug.Companion.syso("times.add = " + ConvertDateFormatInEpoch(records.getJSONObject(i).getString("recorded_datetime")), "PrintChartTempWaterBluetooth", CLASS);
                    }
                    ManagerDebug.Companion.syso("times = " + times, "PrintChartTempWaterBluetooth", CLASS);
                    ManagerDebug.Companion.syso("values = " + values, "PrintChartTempWaterBluetooth", CLASS);

                    // Define varialbe to print on the chart
                    List<Entry> entries = new ArrayList<>();
                    for (int i=0; i < records.length(); ++i) {
                        entries.add(new Entry(times.get(i), values.get(i)));
                    }
                    ManagerDebug.Companion.syso("entries = " + "entries", "PrintChartTempWaterBluetooth", CLASS);
                    LineDataSet dataSet = new LineDataSet(entries, "Température de l'eau");
                    ManagerDebug.Companion.syso("dataSet = " + "dataSet", "PrintChartTempWaterBluetooth", CLASS);
                    LineData lineData = new LineData(dataSet);
                    ManagerDebug.Companion.syso("lineData = " + lineData, "PrintChartTempWaterBluetooth", CLASS);

                    // Styling posted to the UI thread. The legend is not disabled here, so the
                    // data set label can be drawn.
                    activity.runOnUiThread(new Runnable() { @Override public void run() {
                    // Hide the description
                    Description description = chart.getDescription();
                    description.setEnabled(false);
                    chart.setDescription(description);
                    // Show circles or regroup points individually
                    dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                    // The cubic mode set just above draws a smooth curve between points; circles
                    // stay off as in the plain version.
                    dataSet.setDrawCircles(false);
                    // List of mouvement allowed
                    chart.setTouchEnabled(false);
                    chart.setHighlightPerDragEnabled(false);
                    // Define automatic axis
                    chart.setAutoScaleMinMaxEnabled(true);
                    chart.getXAxis().setValueFormatter(new ValueFormatterEpochToDate());
                    chart.getAxisLeft().setValueFormatter(new ValueFormatterTemp());
                    // The right axis keeps its labels too, so temperatures are labelled on both
                    // sides.
                    chart.getAxisRight().setValueFormatter(new ValueFormatterTemp());
                    // Set data and rafraichi the chart
                    chart.setData(lineData);
                    // Redraw after setData, as in the other charts.
                    chart.invalidate();
                    }});
                    ManagerDebug.Companion.syso("FINISH", "PrintChartTempWaterBluetooth", CLASS);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    // Same FileNotFoundException name test as the other methods.
                    if(e.getClass().toString().contains("FileNotFoundException")) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(activity, "Aucun historique trouvée", Toast.LENGTH_LONG).show();
                            }
                        });
                    }

                    ManagerDebug.Companion.syso("e.getClass() = " + String.valueOf(e.getClass()), "PrintChartTempWaterBluetooth", CLASS);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                        ManagerDebug.Companion.syso("e.getSuppressed() = " + e.getSuppressed(), "PrintChartTempWaterBluetooth", CLASS); }
                    ManagerDebug.Companion.syso("e.getCause() = " + e.getCause(), "PrintChartTempWaterBluetooth", CLASS);
                    ManagerDebug.Companion.syso("e.getMessage() = " + e.getMessage(), "PrintChartTempWaterBluetooth", CLASS);
                    ManagerDebug.Companion.syso("e.getLocalizedMessage() = " + e.getLocalizedMessage(), "PrintChartTempWaterBluetooth", CLASS);
                    ManagerDebug.Companion.syso("e.getStackTrace() = " + e.getStackTrace(), "PrintChartTempWaterBluetooth", CLASS);
                }
            }}).start();
    }


    // @brief   Convert date format in "yyyy-MM-dd HH:mm:ss" to epoch format
    private static float ConvertDateFormatInEpoch(String str) throws ParseException {
        // Turns "yyyy-MM-dd HH:mm:ss" text, with a real space unlike the %20 query strings, into
        // milliseconds since the epoch, read in the device's default time zone. Every Print method
        // calls it once per record, and once more for its log line.
        ManagerDebug.Companion.syso("str = " + str, "ConvertDateFormatInEpoch", CLASS);
        // A new SimpleDateFormat is made on each call. SimpleDateFormat is not thread-safe, and
        // several worker threads can convert at the same time, so no instance is shared between
        // them.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        ManagerDebug.Companion.syso("df = " + df, "ConvertDateFormatInEpoch", CLASS);
        // parse reads from the start of the text and throws ParseException when it cannot match.
        // It is lenient by default, so an out-of-range field such as month 13 rolls over into the
        // next year instead of failing.
        Date date = df.parse(str);
        ManagerDebug.Companion.syso("date = " + date, "ConvertDateFormatInEpoch", CLASS);
        // The long millisecond count is narrowed to float, which keeps 24 significant bits. For
        // counts between 2^40 and 2^41 ms the stored value moves in steps of 131072 ms, about 2.2
        // minutes, which is the finest x spacing the charts can show.
        float epoch = date.getTime();
        ManagerDebug.Companion.syso("epoch = " + epoch, "ConvertDateFormatInEpoch", CLASS);
        return epoch;
    }
}
