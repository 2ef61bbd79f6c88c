/*
 * Robolectric tests of the timetable screens: a station-to-station search, a search by part of a
 * train code, and the station form's input checks. Each search goes from the menu to a form and
 * then to TrainTimeList, and rows are read through the list's adapter. The expected values
 * therefore follow the timetable the test backend serves.
 */
package com.telrimex.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telrimex.mobile.adapter.TrainTimeListAdapter;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class TrainTimeTest extends AppTestBase {

	@Test
	public void trainsBetweenStationsAreListedInTravelDirectionOnly() {
		TrainTime menu = start(TrainTime.class);
		click(menu, R.id.layoutStationToStation);
		TrainTimeStationToStation search = follow(menu, TrainTimeStationToStation.class);
		type(search, R.id.etStartStation, "\u5929\u6d25");
		type(search, R.id.etArriveStation, "\u6d4e\u5357");
		click(search, R.id.btnSearchTrain);
		TrainTimeList result = follow(search, TrainTimeList.class);
		ListView list = (ListView) result.findViewById(R.id.lvTrainTime);
		// K101 and T205 go from Tianjin to Jinan; K102 runs the other way
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("\u5929\u6d25 \u2192 \u6d4e\u5357 [2\u5217]", text(result, R.id.tvTitleInfo));
		assertEquals("K101", cell(list, 0, R.id.tvTrainCode));
		// First and last stations are the train's whole route, while the times and 360km come from
		// the searched pair of stops, KM being the arrive stop's distance minus the start stop's.
		assertEquals("\u5317\u4eac \u2192 \u5357\u4eac", cell(list, 0, R.id.tvFirstLastStation));
		assertEquals("09:30", cell(list, 0, R.id.tvStartTime));
		assertEquals("12:40", cell(list, 0, R.id.tvArriveTime));
		assertEquals("360km", cell(list, 0, R.id.tvKM));
	}

	@Test
	public void trainsAreFoundByPartOfTheirCode() {
		TrainTime menu = start(TrainTime.class);
		click(menu, R.id.layoutTrainNumber);
		TrainTimeTrainCode search = follow(menu, TrainTimeTrainCode.class);
		// Lower-case "k10" still matches: the backend trims and upper-cases both query and code,
		// then tests containment.
		type(search, R.id.etTrainCode, "k10");
		click(search, R.id.btnSearchTrain);
		TrainTimeList result = follow(search, TrainTimeList.class);
		ListView list = (ListView) result.findViewById(R.id.lvTrainTime);
		assertEquals(2, list.getAdapter().getCount());
		// A code search spans the whole route, first stop to last, so this row's KM is the full
		// length of the second matching train.
		assertEquals("\u5357\u4eac", cell(list, 1, R.id.tvStartStation));
		assertEquals("1153km", cell(list, 1, R.id.tvKM));
		// a row recycled for a train without times or distance shows none
		View recycled = new TrainTimeListAdapter(result, Collections.<Map<String, Object>>singletonList(
				Collections.<String, Object>singletonMap("TrainCode", "K109"))).getView(0, row(list, 0), list);
		assertEquals("", ((TextView) recycled.findViewById(R.id.tvKM)).getText().toString());
		assertEquals("", ((TextView) recycled.findViewById(R.id.tvStartStation)).getText().toString());
	}

	@Test
	public void stationSearchNeedsTwoDifferentStations() {
		TrainTimeStationToStation search = start(TrainTimeStationToStation.class);
		type(search, R.id.etStartStation, "\u5929\u6d25");
		// Padding with spaces checks that the stations are trimmed before they are compared.
		type(search, R.id.etArriveStation, " \u5929\u6d25 ");
		click(search, R.id.btnSearchTrain);
		assertEquals("\u51fa\u53d1\u7ad9\u548c\u5230\u8fbe\u7ad9\u4e0d\u80fd\u76f8\u540c", ShadowToast.getTextOfLatestToast());
		type(search, R.id.etArriveStation, "");
		click(search, R.id.btnSearchTrain);
		assertEquals("\u8bf7\u8f93\u5165\u5230\u8fbe\u7ad9", ShadowToast.getTextOfLatestToast());
		assertNull(nextStarted(search));
	}
}
