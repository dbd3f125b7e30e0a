package co.sylavik.shared.ruleengine;

import co.sylavik.shared.Ln;

import app.datetime.NowSource;
import app.language.LanguageManager;

import org.joda.time.Period;

import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;

import com.google.common.base.Splitter;

import timeformat.DateTimeFormatHelper;

/**
 * DelayExpressionTranslator translates an input schedule expression into a
 * {@link Period}
 * <p>
 * This DelayExpressionTranslator does not do data caching
 */
public final class DelayExpressionTranslator  {

    public final NowSource clock;
    public final LanguageManager scheduleRepository;

    public DelayExpressionTranslator(NowSource clock, LanguageManager scheduleRepository) {
        this.clock = clock;
        this.scheduleRepository = scheduleRepository;
    }

    /**
     * Parse delay like 1h, 5m to Period 
     */
    public static  Period parseDelay(String delay){
        // The last character is the unit and everything before it is the count, so "12h" gives
        // unit "h" and 12. An empty string makes substring throw, and a non-numeric count makes
        // Integer.parseInt throw NumberFormatException.
        String typeOfPeriod=delay.substring(delay.length() - 1);
        int number=Integer.parseInt(delay.substring(0,delay.length() - 1));
        
        
        Period p=null;
        if(typeOfPeriod.equalsIgnoreCase("h")){
            // The eight values follow PeriodType.standard() order, and only the unit's slot gets
            // the count, so "5h" yields a Period of 5 hours.
            p= Period.hours(number);
        }
        
        else if(typeOfPeriod.equalsIgnoreCase("m")){
            p= Period.minutes(number);
        }
        else if(typeOfPeriod.equalsIgnoreCase("s")){
            p= Period.seconds(number);
        }
        else{
            // Any other suffix, "d" included, is handed to Period.ofValue with just the count.
            p=Period.days(number);
        }

        return p;
    }


    /**
     * Check if a given date time (ms since epoch) is older than duration relative to now
     * @return true if the time stamp is older than duration relative to now
     */
    public static boolean isOlderThanDelay(long timestamp ,String duration, DateTime now){

        Period p=parseDelay(duration);
        // The cutoff is now minus the delay, in ms since epoch; with now at 10:00 and "2h" it is
        // 08:00.
        long nowminusperiod=now.minus(p).toDate().getTime();

        // -1 means no timestamp and never counts as older. A timestamp exactly at the cutoff
        // counts as older.
        return (timestamp!=-1) && (timestamp<=nowminusperiod);
    }
    /**
     * Check if a given date time (ms since epoch) lies between now minus duration and now
     */
    public static boolean isWithinDelay(long timestamp ,String duration, DateTime now){
        Period period=parseDelay(duration);
        long nowminusperiod=now.minus(period).toDate().getTime();
        long nowInMillis = now.toDate().getTime();
        // Both ends are inclusive, so the window runs from now minus the delay up to now. Future
        // timestamps and -1 are rejected.
        return (timestamp!=-1) && (timestamp>=nowminusperiod) && (timestamp<=nowInMillis);  
    }
    
    /**
     * Translates a schedule expression into a Period
     * <p>
     * A delay like "12h" is parsed with {@link #parseDelay(String)}.
     * A time like "15:00" gives the period from now to its next occurrence.
     * A time followed by "_" and comma separated day names gives the period from now
     * to the next of those days at that time.
     * Any other expression is parsed as a date in the format "yyyy/MM/dd HH:mm:ss".
     *
     * @throws IllegalArgumentException if the expression can not be parsed as a date
     */
    public Period translateDelayExpression(String scheduleExpression){

        // Only one or two digits followed by one unit letter, in any case, are taken as a delay.
        // "120m" does not match and falls through to the date branch.
        if (scheduleExpression.matches("\\d{1,2}(?i)[dhms]")) {
            // Simple Period

            return parseDelay(scheduleExpression);
        }
        else if (scheduleExpression.matches("^([0-1]?[0-9]|2[0-3]):[0-5][0-9].*")) {

            // It's a time string and it might contain "_"

                  DateTime nowTime = clock.now();
                  // The regex guarantees hour 0-23 and minute 00-59, and it allows any text after
                  // the minutes.
                  DateTime time = null;
                  if (!scheduleExpression.contains("_")) {
                        List<String> timeAndPeriodExpression = Splitter.on(":").splitToList(scheduleExpression);
        
                        // Schedule is at time from now
                        time = nowTime.withTime(Integer.parseInt(timeAndPeriodExpression.get(0)),
                                Integer.parseInt(timeAndPeriodExpression.get(1)), 0, 0);
                        // If time is already passed schedule for tomorrow
                        if (time.isBefore(clock.now())) {
                            // At 16:00, "15:00" lands on 15:00 tomorrow, which is a Period of 23
                            // hours. A time equal to now stays today.
                            time = time.plusDays(1);
                        }
                  }
                  else {      
                        // The expected form is "HH:mm_day,day"; the part after the first "_" is
                        // the comma-separated day list.
                        List<String> timeAndPeriodExpression = Splitter.on("_").splitToList(scheduleExpression);
                        List<String> timeExpression = Splitter.on(":").splitToList(timeAndPeriodExpression.get(0));
                        List<String> dayExpression = Splitter.on(",").splitToList(timeAndPeriodExpression.get(1));
                        
                        //Calculate the next occurrence of the scheduled day
                        time = nowTime.withTime(Integer.parseInt(timeExpression.get(0)),
                                Integer.parseInt(timeExpression.get(1)), 0, 0);
                        
                        // Seven steps cover a full week, and today counts if the time has not
                        // passed yet. If no day matches, the loop still stops after adding seven
                        // days.
                        for (int i = 0; i < 7; i++){
                              // Day names must equal, in lowercase, what dayOfWeek().c(Locale.US)
                              // returns.
                              if (time.isBefore(clock.now()) || !dayExpression.contains(time.dayOfWeek().getAsShortText(Locale.US).toLowerCase())){
                                    time = time.plusDays(1);
                              } else {
                                    break;
                              }
                        }
                  }
                  Ln.d("RuleEngineHelper", "translateDelayExpression: Scheduled for: " + time.toString("EEEE dd/MMM/yyyy HH:mm:ss"));
                  
                  // Now is read again here, so the Period starts at this call rather than at
                  // nowTime.
                  return new Period(clock.now(), time);
        }
        else{

                  try{            
                        // The repository's current locale is used to parse the expression against
                        // the fixed pattern.
                        Locale locale = scheduleRepository.getCurrentLocale();
        
                        // Parse date and time from text
                        DateTime time = DateTimeFormatHelper.forPattern("yyyy/MM/dd HH:mm:ss").withLocale(locale).parseDateTime(scheduleExpression);
                        return new Period(clock.now(), time);
                  }
                  catch(IllegalArgumentException ex){
                        // The exception is rethrown with the expression in the message and the
                        // original kept as the cause.
                        throw new IllegalArgumentException("Failed to format schedule time [ " + scheduleExpression + " ]", ex);
                  }
        }
    }
}
