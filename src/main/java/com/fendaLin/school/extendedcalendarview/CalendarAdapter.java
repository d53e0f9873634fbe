/*
 * Builds a month grid and colours each date by attendance. refreshDays lays out the cells for the
 * month held in cal: seven weekday headers, blanks before the 1st, then one Day per date. getView
 * draws header, blank or date cells and matches each date against the Event list, where colour 1
 * marks present and 0 absent. Present and absent counts grow once per date cell and are written to
 * PrefManager on each non-header draw. When setSmily has supplied a SmileRating, the absent share
 * also picks the selected smile.
 */
package com.fendaLin.school.extendedcalendarview;

import android.content.Context;
import android.graphics.Color;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendaLin.school.PrefManager;
import com.fendaLin.school.R;
import com.hsalf.smilerating.SmileRating;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class CalendarAdapter extends BaseAdapter {

	/**
	 * These are the attendance entries matched against each date cell. The constructor replaces
	 * this list with its own argument, which must not be null because getView calls size() on it.
	 */
	private ArrayList<Event> mItems = new ArrayList<Event>();
	Calendar cal;
	Context context;
	/**
	 * Holds one label per cell, headers included; its length is the cell count returned by
	 * getCount.
	 */
	public String[] days;
	/**
	 * Offset used in the lead-in blank loop; at 0 it drops out of the arithmetic and the week
	 * starts on Sunday, matching the header row.
	 */
	static final int FIRST_DAY_OF_WEEK = 0;
	/**
	 * Maps each position to a Day; the lead-in blanks are Days with day 0.
	 */
	private ArrayList<Day> dayList = new ArrayList<Day>();
	/**
	 * These hold the views of the most recently inflated cell; each getView call overwrites them,
	 * so they carry no per-cell state.
	 */
	private RelativeLayout rl;
	private RelativeLayout  rl1;
	
	private TextView dayTV;
	private boolean _show = false;
	/**
	 * Running counts of date cells drawn absent or present; refreshDays does not reset them.
	 */
	private int _total_absent = 0;
	private int _total_present = 0;
	/**
	 * Absent percentage from the latest computation; it starts at 0 and keeps its previous value
	 * while no attendance has been counted.
	 */
	private int _rate = 0;
	// the day cells already in the totals: a cell is drawn again on each relayout
	private HashSet<Integer> _counted = new HashSet<Integer>();
	private SmileRating _smileRating;
	private PrefManager pref;

	/**
	 * Every position reports id 0, so items are not told apart by id.
	 */
	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Moves the given Calendar itself, not a copy, to the 1st of its month, so that refreshDays
	 * reads the weekday of the 1st; the caller's Calendar changes too.
	 */
	public CalendarAdapter(Context context, Calendar cal,ArrayList<Event> items) {

		this.cal = cal;
		
		this.context = context;
		this.mItems = items;
		cal.set(Calendar.DAY_OF_MONTH, 1);

		this.refreshDays();

	}

	/**
	 * Positions run from 0 to days.length - 1, and getView and getItem index dayList by the same
	 * position.
	 */
	public int getCount() {
		return days.length;
	}

	public Object getItem(int position) {
		return dayList.get(position);
	}

	/**
	 * A fresh layout is inflated for each cell and the result depends only on position, mItems and
	 * the running totals.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Positions 0 to 6 form the weekday header, Sunday first, with Sunday styled white on red.
		if (position < 7 && position >= 0) {

			// header row with the names of the week days
			v = inflater.inflate(R.layout.day_of_week, null);
			TextView dayOfWeek = v.findViewById(R.id.textView1);
			if (position == 0) {
				dayOfWeek.setText(R.string.sunday);
				dayOfWeek.setTextColor(Color.WHITE);
				dayOfWeek.setBackgroundResource(R.color.red);
			} else if (position == 1) {
				dayOfWeek.setText(R.string.monday);
				dayOfWeek.setTextColor(context.getResources().getColor(R.color.attend));
			} else if (position == 2) {
				dayOfWeek.setText(R.string.tuesday);
				dayOfWeek.setTextColor(context.getResources().getColor(R.color.attend));
			} else if (position == 3) {
				dayOfWeek.setText(R.string.wednesday);
				dayOfWeek.setTextColor(context.getResources().getColor(R.color.attend));
			} else if (position == 4) {
				dayOfWeek.setText(R.string.thursday);
				dayOfWeek.setTextColor(context.getResources().getColor(R.color.attend));
			} else if (position == 5) {
				dayOfWeek.setText(R.string.friday);
				dayOfWeek.setTextColor(context.getResources().getColor(R.color.attend));
			} else if (position == 6) {
				dayOfWeek.setText(R.string.saturday);
				dayOfWeek.setTextColor(context.getResources().getColor(R.color.attend));
			}

		} else {

			Calendar ca = Calendar.getInstance();
			// Day 0 marks a blank lead-in cell, which is drawn empty.
			if (dayList.get(position).getDay() == 0) {

				// if it's a blank cell
				v = inflater.inflate(R.layout.day_view_none, null);
				rl = v.findViewById(R.id.rl);
				rl1 = v.findViewById(R.id._rl1);
				rl.setVisibility(View.VISIBLE);
				dayTV = v.findViewById(R.id.textView1);
				 dayTV.setBackgroundResource(R.drawable.all_cell);
	        dayTV.setText("");
	        Calendar calendar = Calendar.getInstance(
                    TimeZone.getDefault(), Locale.getDefault());
	        Day day = dayList.get(position);
	        if (day.getYear() == calendar.get(Calendar.YEAR)
                    && day.getMonth() == calendar
                    .get(Calendar.MONTH)
                    && day.getDay() == calendar
                    .get(Calendar.DAY_OF_MONTH)) {

				rl1.setBackgroundResource(R.color.right);

              
}
           

			} else {
				// Each event is compared with this cell's date. A non-matching event inflates a
				// plain cell; a match replaces it and ends the loop. With no match, the plain cell
				// stays.
				if (mItems.size() != 0) {
					SimpleDateFormat sdfr = new SimpleDateFormat("yyyy-MM-dd");
					for (int i = 0; i < mItems.size(); i++) {
						Event event = mItems.get(i);
						try {
							java.util.Date d1 = null;
							// get_date and getColor ignore their index, so i only picks the event
							// from mItems. A date that fails to parse is logged and that event is
							// skipped.
							java.util.Date datee = sdfr.parse(mItems.get(i)
									.get_date(i));
							// Calendar months are zero-based, hence the +1. For 5 March 2024 the
							// string is 2024-3-5, which the numeric yyyy-MM-dd parser still
							// accepts, so it equals an event dated 2024-03-05 at the same local
							// midnight.
							d1 = sdfr.parse(String.valueOf(dayList.get(position).year) +"-"+ String.valueOf(dayList.get(position).month +1) +"-"+ String.valueOf(dayList.get(position).day));
							// ca is used only to test for Sunday, whose dates are drawn red.
							ca.setTime(d1);
							
							
							
                            if(datee.equals(d1)){
								
								
					
								// Colour 1 means present. A colour other than 0 or 1 inflates
								// nothing new and leaves v as it was, but still ends the loop.
								if(event.getColor(i)==1){
									
									v = inflater.inflate(R.layout.day_view_present, null);
									 rl = v.findViewById(R.id.rl);
									 rl.setVisibility(View.VISIBLE);
									 rl1 = v.findViewById(R.id._rl1);
									 rl1.setBackgroundResource(R.color.colorPrimaryDark);
			                            
			                        dayTV = v.findViewById(R.id.textView1);
			                        dayTV.setBackgroundResource(R.color.transparant);
			                        dayTV.setText(String.valueOf(dayList.get(position).getDay()));
			                        if (ca.get(java.util.Calendar.DAY_OF_WEEK) == java.util.Calendar.SUNDAY) {
			                            dayTV.setTextColor(Color.RED);
			                        } else {
			                            dayTV.setTextColor(context.getResources().getColor(
			                                    R.color.attend));
			                        }
			                        // add returns false for a position already counted, so
			                        // redrawing a cell does not grow the total.
			                        if (_counted.add(position)) _total_present++;
                           
									
								}else if(event.getColor(i)==0){
									
									
									v = inflater.inflate(R.layout.day_view_absent, null);
									 rl = v.findViewById(R.id.rl);
									 rl1 = v.findViewById(R.id._rl1);
	                          	rl1.setBackgroundResource(R.color.red);
		 rl.setVisibility(View.VISIBLE);
	                        dayTV = v.findViewById(R.id.textView1);
	                        dayTV.setBackgroundResource(R.color.transparant);
	                        dayTV.setText(String.valueOf(dayList.get(position).getDay()));
	                        	 // Absent days follow the same once-per-position rule as present
	                        	 // days.
	                        	 if (_counted.add(position)) _total_absent++;
	                        if (ca.get(java.util.Calendar.DAY_OF_WEEK) == java.util.Calendar.SUNDAY) {
	                            dayTV.setTextColor(Color.RED);
	                        } else {
	                            dayTV.setTextColor(context.getResources().getColor(
	                                    R.color.attend));
	                          
	                        }
	                        
	                        
						}

								// the first event on this date decides the cell
								break;
							
							} else {
								// Drawn for a date that does not match this event; a later match
								// in the loop overrides it.
								v = inflater.inflate(R.layout.day_view, null);
								 rl = v.findViewById(R.id.rl);
								 rl1 = v.findViewById(R.id._rl1);
                                 rl1.setBackgroundResource(R.color.white);
                         		 rl.setVisibility(View.VISIBLE);
                                dayTV = v.findViewById(R.id.textView1);
                                dayTV.setBackgroundResource(R.drawable.all_cell);
                                dayTV.setText(String.valueOf(dayList.get(position).getDay()));
                                if (ca.get(java.util.Calendar.DAY_OF_WEEK) == java.util.Calendar.SUNDAY) {
                                    dayTV.setTextColor(Color.RED);
                                } else {
                                    dayTV.setTextColor(context.getResources().getColor(
                                            R.color.attend));
                                }
                    }
					
						} catch (ParseException e) {
							e.printStackTrace();
						}
					}
				}
				else{
					// With no events at all, every date is drawn plain.
					java.util.Date d1 = null;
					SimpleDateFormat sdfr = new SimpleDateFormat("yyyy-MM-dd");
					try {
						d1 = sdfr.parse(String.valueOf(dayList.get(position).year) +"-"+ String.valueOf(dayList.get(position).month +1) +"-"+ String.valueOf(dayList.get(position).day));
					} catch (ParseException e) {
						e.printStackTrace();
					}
					ca.setTime(d1);
					v = inflater.inflate(R.layout.day_view, null);
					 rl = v.findViewById(R.id.rl);
					 rl1 = v.findViewById(R.id._rl1);
                     rl1.setBackgroundResource(R.color.white);
             		 rl.setVisibility(View.VISIBLE);
                     dayTV = v.findViewById(R.id.textView1);
                     dayTV.setBackgroundResource(R.drawable.all_cell);
                     dayTV.setText(String.valueOf(dayList.get(position).getDay()));
                     if (ca.get(java.util.Calendar.DAY_OF_WEEK) == java.util.Calendar.SUNDAY) {
                         dayTV.setTextColor(Color.RED);
                     } else {
                         dayTV.setTextColor(context.getResources().getColor(
                                 R.color.attend));
                     }
				}

			} pref = new PrefManager(context);
			
			// Totals are written on every blank or date cell draw, not only when they change.
			pref.set_Absent(_total_absent);
			pref.set_Present(_total_present);
			
			// Without a SmileRating from setSmily, only the totals are stored.
			if(_smileRating!=null){
			_smileRating.setVisibility(View.VISIBLE);
			int total_attendence = pref.get_Absent()+pref.get_Present();
			if(total_attendence!=0){
				// This is the absent share in whole percent, rounded down. For example, 3 absent
				// and 12 present give 300 / 15 = 20, which selects smile 3.
				_rate = _total_absent*100 / (_total_absent+_total_present);
			}
			// More absence picks a lower smile index: 80 and up gives 0, 60 to 79 gives 1, 49 to
			// 59 gives 2, 20 to 48 gives 3, and below 20 gives 4.
			if(_rate>=80){
				 _smileRating.setSelectedSmile(0);
			}else if(80>_rate && _rate>=60){
				_smileRating.setSelectedSmile(1);
			}else if(60>_rate && _rate>=49){
				_smileRating.setSelectedSmile(2);
			}
			else if(49>_rate && _rate>=20){
				_smileRating.setSelectedSmile(3);
			}
			else if(20>_rate ){
				_smileRating.setSelectedSmile(4);
			}
		
		}

		}
		return v;
	}

	/**
	 * Rebuilds days and dayList for the month in cal, which must already be on the 1st. The
	 * attendance totals and counted positions are left untouched.
	 */
	public void refreshDays() {
		// clear items
		dayList.clear();

		// DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so firstDay - 1 is the number of
		// blanks before the 1st.
		int lastDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
		int firstDay =  cal.get(Calendar.DAY_OF_WEEK);

		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH);

		TimeZone tz = TimeZone.getDefault();

		// The number of cells to display, including the week day header row
		if (firstDay == Calendar.SUNDAY) {
			 days = new String[lastDay + 7];
		        
		} else {
			 // For example, a 31-day month starting on Wednesday (firstDay 4) needs 31 + 3 + 7 =
			 // 41 cells.
			 days = new String[lastDay + (firstDay - 1) + 7];

		}

		int j = FIRST_DAY_OF_WEEK;

		// Populate empty days
		 Day dayObject = null;
		// This loop adds firstDay + 7 blanks, one more than headers plus lead-in; for Wednesday
		// that is 11, and j ends at 11.
		if (firstDay > Calendar.SUNDAY) {
				for (j = 0; j < firstDay - FIRST_DAY_OF_WEEK + 7; j++) {
					days[j] = "";
				 dayObject = new Day(context, 0, 0, 0);
				dayList.add(dayObject);
			}
		} else {
			 for(int i= 0; i<7; i++) {
				days[i] = "";
				 dayObject = new Day(context, 0, 0, 0);
				dayList.add(dayObject);
			}
			 // Setting j = 1 makes the date loop start at index 0. The seven blanks already sit
			 // before those entries, so positions 7 onward read dates 1, 2 and so on from dayList.
			 j=1;
		}
				
		// Removing the extra blank at j - 1 leaves 10 for Wednesday, so date 1 lands at position
		// 10.
		if (j > 0 && dayList.size() > 0) {

			if (j != 1) {
				dayList.remove(j - 1);
			}
		}
		int dayOfMonth = 1;
		for (int i = j - 1; i < days.length; i++) {
			Day day = new Day(context, dayOfMonth, year, month);

		
			Calendar cal2 = Calendar.getInstance();
			cal2.set(year, month, dayOfMonth);
				
		// j is reused here for each date's Julian day number, computed with the local zone offset
		// in seconds, and is passed to the Day as its start day.
		j = Time.getJulianDay(cal2.getTimeInMillis(),
					TimeUnit.MILLISECONDS.toSeconds(tz.getOffset(cal2
							.getTimeInMillis())));
			
				day.setAdapter(this);
				day.setStartDay(j);
	
			// This overwrites the blank label set at the first date position.
			days[i] = String.valueOf("" + dayOfMonth);
			dayOfMonth++;
			dayList.add(day);
		}

	}

	/**
	 * Optional; once set, each later non-header getView call updates the rating from the counts.
	 */
	public void setSmily(SmileRating smileRating) {
		_smileRating  = smileRating;	
	}

}
