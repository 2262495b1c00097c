/*
 * Models one stop on a route as a database row that owns a location and a list of stop actions,
 * and derives display text, CMR lists, load totals and the finished status from those actions.
 * Most queries walk stopActions in list order and return either the first match or a combined
 * result. Merging needs an order of calls: prepareForMerge resets isNew and isMerged on the stop
 * and on each action. That way markInvalidObjectsForDeleteAfterMerge spares only objects whose
 * merged flag was set again in between, and removeObjectsMarkedForDelete then drops the marked
 * actions from the list.
 */
package nl.melnobex.blmschauffeur.data;

import android.text.TextUtils;

import com.j256.ormlite.table.DatabaseTable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;

import nl.melnobex.blmschauffeur.database.StopWrapper;
import nl.melnobex.blmschauffeur.general.BLMSConstants;
import nl.melnobex.blmschauffeur.general.IAssignable;

@DatabaseTable(tableName = "Stops")
public class Stop extends StopWrapper {
    /**
     * Starts false. While it stays false after prepareForMerge, the stop itself can be marked for
     * deletion by markInvalidObjectsForDeleteAfterMerge.
     */
    private boolean isMerged;

    /**
     * Both containers are final and owned by this stop. assign fills them in place instead of
     * replacing them, so references handed out by getLocation and getStopActions stay current.
     */
    private final Location location = new Location();
    private final List<StopAction> stopActions = new ArrayList<>();
    /**
     * Starts true for a freshly built stop and is cleared by prepareForMerge. The assign override
     * copies neither this flag nor isMerged.
     */
    private boolean isNew = true;  // is not stored in database

    @Override
    public void assign(IAssignable assignable) {
        // Base-class fields are copied first, then the owned objects below.
        super.assign(assignable);

        // The location and the stop actions are deep-copied into this stop's own objects, so
        // later edits to the source do not reach this stop.
        if(assignable instanceof Stop) {
            Stop source = (Stop) assignable;
            location.assign(source.location);

            stopActions.clear();
            for (StopAction srcStopAction : source.stopActions) {
                StopAction stopAction = new StopAction();
                stopAction.assign(srcStopAction);
                stopActions.add(stopAction);
            }
        }
    }

    /**
     * Returns the first action with the same order ID and the opposite type, so a load finds its
     * unload and an unload finds its load. Objects.equals lets two null order IDs match. An action
     * of any other type never finds a partner, and the search covers only this stop's actions.
     */
    public StopAction findContraStopAction(StopAction currentStopAction) {
        for (StopAction stopAction : stopActions) {
            if(Objects.equals(stopAction.getOrderID(), currentStopAction.getOrderID())) {
                if (stopAction.getStopActionType() == BLMSConstants.STOPACTION_ACTIONTYPE_LOAD && currentStopAction.getStopActionType() == BLMSConstants.STOPACTION_ACTIONTYPE_UNLOAD) {
                    return stopAction;
                }
                if (stopAction.getStopActionType() == BLMSConstants.STOPACTION_ACTIONTYPE_UNLOAD && currentStopAction.getStopActionType() == BLMSConstants.STOPACTION_ACTIONTYPE_LOAD) {
                    return stopAction;
                }
            }
        }

        return null;
    }

    /**
     * Returns the first action with the given ID, or null when none matches.
     */
    public StopAction findStopActionByStopActionID(long stopActionID) {
        for (StopAction stopAction : stopActions) {
            if(stopAction.getStopActionID() == stopActionID) {
                return stopAction;
            }
        }

        return null;
    }
        
    public StopAction findFirstUnfinishedStopAction() {
        for (StopAction stopAction : stopActions) {
            // ToDo: implement
            return stopAction;
        }

        return null;
    }    

    /**
     * Picks the earliest non-null action time and formats it as hours and minutes. Actions without
     * a time are ignored, and with no usable time the result is an empty string.
     */
    public String getDisplayTime() {
        Date earliestDate = null;

        for (StopAction stopAction : stopActions) {
            if(stopAction.getStopActionTime() != null) {
                if(earliestDate == null) {
                    earliestDate = stopAction.getStopActionTime();
                } else if(stopAction.getStopActionTime().before(earliestDate)) {
                    earliestDate = stopAction.getStopActionTime();
                }
            }
        }

        if(earliestDate != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            // Formatting in GMT shows the stored clock time without the device's zone offset; a
            // Date at 08:15 UTC shows "08:15" on every device.
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            return sdf.format(earliestDate);
        }

        return "";
    }

    /**
     * Returns the smallest sequence number, or 0 when there are no actions; for sequence numbers
     * 3, 1 and 2 the result is 1.
     */
    public Integer getLowestSequenceNumber() {
        Integer lowestSequenceNumber = null;

        for (StopAction stopAction : stopActions) {
            if(lowestSequenceNumber == null || stopAction.getSequenceNumber() < lowestSequenceNumber) {
                lowestSequenceNumber = stopAction.getSequenceNumber();
            }
        }

        if(lowestSequenceNumber == null) {
            return 0;
        }

        return lowestSequenceNumber;
    }        

    public Location getLocation() {
        return location;
    }

    public List<StopAction> getStopActions() {
        return stopActions;
    }

    public boolean isMerged() {
        return isMerged;
    }

    public void setMerged(boolean merged) {
        isMerged = merged;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public boolean hasLoadActions() {
        for (StopAction stopAction : stopActions) {
            if(stopAction.getStopActionType() == BLMSConstants.STOPACTION_ACTIONTYPE_LOAD) {
                return true;
            }
        }

        return false;
    }

    public boolean hasUnloadActions() {
        for (StopAction stopAction : stopActions) {
            if(stopAction.getStopActionType() == BLMSConstants.STOPACTION_ACTIONTYPE_UNLOAD) {
                return true;
            }
        }

        return false;
    }

    /**
     * Counts only actions whose origin or destination relation matches this stop's location.
     * getCMRCodes has no such filter, so it can return codes while this method returns false.
     */
    public boolean hasCMRCodes() {
        for (StopAction stopAction : stopActions) {
            if(isActionOnOriginLocation(stopAction) || isActionOnDestinationLocation(stopAction)) {
                if(TextUtils.isEmpty(stopAction.getCmrNumber()) == false) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Sets the finished status only when every action is finished, and never resets it otherwise.
     * With no actions the loop does not run, so an empty stop is marked finished.
     */
    public void updateStatus() {
        for (StopAction stopAction : stopActions) {
            if(stopAction.getStopActionStatus() != BLMSConstants.STOPACTION_STATUS_FINISHED) {
                return;
            }
        }

        setStatusID(BLMSConstants.STOP_STATUS_FINISHED);
    }

    public void prepareForMerge() {
        setNew(false);
        setMerged(false);

        for (StopAction stopAction : stopActions) {
            stopAction.prepareForMerge();
        }
    }

    /**
     * Only unread actions get the current time, so existing read times are kept.
     */
    public void markAllStopActionsAsRead() {
        for (StopAction stopAction : stopActions) {
            if(stopAction.isRead() == false) {
                stopAction.setReadAtDateTime(new Date());
            }
        }
    }

    /**
     * Each action that validForDeleteAfterMerge accepts is marked. allRoutesValid stays true only
     * if every action was marked, and it is also true for an empty list.
     */
    public void markInvalidObjectsForDeleteAfterMerge() {
        boolean allRoutesValid = true;

        for (StopAction stopAction : stopActions) {
            if(stopAction.validForDeleteAfterMerge()) {
                stopAction.setMarkedForDelete(true);
            } else {
                allRoutesValid = false;
            }
        }

        // The stop itself is marked only when it is unmerged, its status is at most the
        // current-stop status, and all of its actions were marked.
        if(isMerged == false && getStatusID() <= BLMSConstants.STOP_STATUS_CURRENT && allRoutesValid) {
            setMarkedForDelete(true);
        }
    }

    public void removeObjectsMarkedForDelete() {
        // Walking from the end means a removal never shifts an index that is still to be visited.
        // Only actions are removed here; the stop's own mark is left for its caller.
        for(int i = stopActions.size() - 1; i >= 0; i--) {
            if(stopActions.get(i).isMarkedForDelete()) {
                stopActions.remove(i);
            }
        }
    }

    /**
     * Starts from the location's remarks and appends each non-empty order remark, separated by
     * newlines. Each action adds its order remark again, even when the same remark has already
     * been added.
     */
    public String getDisplayRemarks() {
        String result = location.getDisplayRemarks();

        for (StopAction stopAction : stopActions) {   // ToDo: remove duplicates
            if(TextUtils.isEmpty(stopAction.getOrderRemark()) == false) {
                if(TextUtils.isEmpty(result) == false) {
                    result +="\n";
                }
                result +=stopAction.getOrderRemark();
            }
        }

        return result;
    }

    public String getLoadValuesAsText() {
        LoadAmountTotals loadAmountTotals = new LoadAmountTotals();

        for (StopAction stopAction : stopActions) {
            if(stopAction.getStopActionType() == BLMSConstants.STOPACTION_ACTIONTYPE_LOAD) {
                loadAmountTotals.add(stopAction.getLoadUnit(), stopAction.getAmount(), stopAction.getAccessory1Amount(), stopAction.getAccessory2Amount());
            }
        }

        return loadAmountTotals.getAsDisplayText();
    }

    public String getUnloadValuesAsText() {
        LoadAmountTotals unloadAmountTotals = new LoadAmountTotals();

        for (StopAction stopAction : stopActions) {
            if(stopAction.getStopActionType() == BLMSConstants.STOPACTION_ACTIONTYPE_UNLOAD) {
                unloadAmountTotals.add(stopAction.getLoadUnit(), stopAction.getAmount(), stopAction.getAccessory1Amount(), stopAction.getAccessory2Amount());
            }
        }

        return unloadAmountTotals.getAsDisplayText();
    }

    /**
     * Example: with unloads only, the result is unloadDescription, a non-breaking space and the
     * unload totals. The description is prefixed only when its totals are non-empty, so a missing
     * part leaves no stray label.
     */
    public String getLoadUnloadValuesAsText(String unloadDescription, String loadDescription) {
        String result = "";

        String valuesText = getUnloadValuesAsText();  // output unloads on first line
        if(TextUtils.isEmpty(valuesText) == false) {
            valuesText = unloadDescription + " " + valuesText;
        }
        valuesText = valuesText.replace(" ", "\u00A0");  // replace space with non-breaking space (so words do not wrap and will be displayed on single line)

        result = valuesText;

        valuesText = getLoadValuesAsText();
        if(TextUtils.isEmpty(valuesText) == false) {
            valuesText = loadDescription + " " + valuesText;
        }
        valuesText = valuesText.replace(" ", "\u00A0");  // replace space with non-breaking space (so words do not wrap and will be displayed on single line)

        // A newline is added only when both lines have text, so a stop with only loads has no
        // leading blank line.
        if(result.isEmpty() == false && valuesText.isEmpty() == false) {
            result +="\n";
        }
        result +=valuesText;

        return result;
    }

    /**
     * Joins the CMR numbers of actions at this stop's location with commas and no spaces, for
     * example "A1,B2". Repeated numbers are not removed.
     */
    public String getCMRNumbersAsString() {
        String result = "";

        for (StopAction stopAction : stopActions) {
            if(isActionOnOriginLocation(stopAction) || isActionOnDestinationLocation(stopAction)) {
                if(TextUtils.isEmpty(stopAction.getCmrNumber()) == false) {
                    if(result.isEmpty() == false) {  // add comma if not first time
                        result +=",";
                    }

                    result+=stopAction.getCmrNumber();  // add cmr number
                }
            }
        }

        return result;
    }

    /**
     * Matches the relation ID of the action's origin location against this stop's location.
     */
    public boolean isActionOnOriginLocation(StopAction stopAction) {
        return stopAction.getOriginLocation().getRelationID() == location.getRelationID();
    }

    public boolean isActionOnDestinationLocation(StopAction stopAction) {
        return stopAction.getDestinationLocation().getRelationID() == location.getRelationID();
    }

    /**
     * Collects the distinct non-empty CMR numbers of all actions, in first-seen order, without
     * checking any location.
     */
    public List<String> getCMRCodes() {
        List<String> cmrCodes = new ArrayList<>();

        for (StopAction stopAction : stopActions) {
            if(TextUtils.isEmpty(stopAction.getCmrNumber()) == false) {
                String cmrNumber = stopAction.getCmrNumber();

                if(cmrCodes.contains(cmrNumber) == false) {
                    cmrCodes.add(cmrNumber);
                }
            }
        }

        return cmrCodes;
    }

    /**
     * Any load action counts, whatever its location. cmrNumber must be non-null once an action
     * with a CMR number is reached, because equals is called on it.
     */
    public boolean hasLoadActionForCMR(String cmrNumber) {
        for (StopAction stopAction : stopActions) {
            if (TextUtils.isEmpty(stopAction.getCmrNumber()) == false && stopAction.getStopActionType() == BLMSConstants.STOPACTION_ACTIONTYPE_LOAD) {
                if (cmrNumber.equals(stopAction.getCmrNumber())) {
                    return true;
                }
            }
        }

        return false;
    }

    public boolean hasUnloadActionForCMR(String cmrNumber) {
        for (StopAction stopAction : stopActions) {
            // Unlike the load check, an unload counts only when its destination is this stop's
            // location.
            if (TextUtils.isEmpty(stopAction.getCmrNumber()) == false && stopAction.getStopActionType() == BLMSConstants.STOPACTION_ACTIONTYPE_UNLOAD && isActionOnDestinationLocation(stopAction)) {
                if (cmrNumber.equals(stopAction.getCmrNumber())) {
                    return true;
                }
            }
        }

        return false;
    }

}
