/*
 * Binds the views of the eighteen_points layout to typed fields so callers can reach them without
 * repeated lookups. Callers either inflate the layout through one of the two inflate methods,
 * which both end in bind, or hand an already inflated root to bind directly. bind looks up every
 * required view by ID in a fixed order. At the first one it cannot find, it stops and throws a
 * NullPointerException naming that ID; otherwise it passes all of them to the private constructor.
 * The resulting object holds final references to the very view instances living in the hierarchy
 * and keeps no other state.
 */
package com.lornenia.ctapp.mx.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lornenia.ctapp.mx.tab.R;
import com.google.android.material.textfield.TextInputEditText;

/**
 * An instance exists only after every required view was found, so each public field can be read
 * without a null check for as long as the hierarchy it came from is in use.
 */
public final class EighteenPointsBinding implements ViewBinding {
    /**
     * Root of the bound hierarchy, returned by getRoot; bind casts the passed root to
     * CoordinatorLayout, so the layout's top view must be of that type.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * First view looked up in bind, so a layout lacking it fails before any other check runs.
     */
    @NonNull
    public final LinearLayout formatEPBox2;

    /**
     * Not looked up by ID: bind assigns the root itself here, so this field and getRoot() return
     * the same object.
     */
    @NonNull
    public final CoordinatorLayout formatEPCll;

    @NonNull
    public final CardView formatEPDataMeasures;

    /**
     * The TextView fields keep the text they were inflated with; bind neither reads nor writes it,
     * so any displayed values come from the caller.
     */
    @NonNull
    public final TextView formatEPDateTimeInt;

    @NonNull
    public final TextView formatEPEnterExitTittle;

    /**
     * Bound as TextInputEditText, the narrower type, unlike the stamp fields below, which are
     * plain EditText; code relying on TextInputEditText methods can use only the fields declared
     * with that type.
     */
    @NonNull
    public final TextInputEditText formatEPHeigth;

    @NonNull
    public final TextInputEditText formatEPHeigth2;

    /**
     * The five ImageView fields start with whatever drawable the layout declares; loading images
     * into them is left to the caller.
     */
    @NonNull
    public final ImageView formatEPImageOficialEnd;

    @NonNull
    public final ImageView formatEPImageOficialInit;

    @NonNull
    public final ImageView formatEPImageOperatorEnd;

    @NonNull
    public final ImageView formatEPImageOperatorInit;

    @NonNull
    public final ImageView formatEPImgPoints;

    @NonNull
    public final TextView formatEPIntTittle;

    @NonNull
    public final TextView formatEPIntTwoTittle;

    @NonNull
    public final TextInputEditText formatEPLarge;

    @NonNull
    public final TextInputEditText formatEPLarge2;

    /**
     * The LinearLayout fields are containers; changes a caller makes to their visibility or
     * children act on the live hierarchy, because these are the same objects that findViewById
     * returned.
     */
    @NonNull
    public final LinearLayout formatEPLlEq;

    @NonNull
    public final LinearLayout formatEPLlFull;

    @NonNull
    public final LinearLayout formatEPLlInfo;

    @NonNull
    public final LinearLayout formatEPLlOficial;

    @NonNull
    public final LinearLayout formatEPLlOperator;

    @NonNull
    public final LinearLayout formatEPLlSellos;

    /**
     * formatEPLlinfo and formatEPLlInfo above differ only in letter case and are two separate
     * fields bound to two separate IDs, so one cannot stand in for the other.
     */
    @NonNull
    public final LinearLayout formatEPLlinfo;

    @NonNull
    public final TextView formatEPNameOficialImg;

    @NonNull
    public final TextView formatEPNameOperatorImg;

    @NonNull
    public final LinearLayout formatEPNumLlStampAbloy;

    @NonNull
    public final LinearLayout formatEPNumLlStampAbloy2;

    /**
     * Each of the six stamp EditText fields is a separate view with its own ID; none is filled or
     * validated here.
     */
    @NonNull
    public final EditText formatEPNumStamp;

    @NonNull
    public final EditText formatEPNumStampAbloy;

    @NonNull
    public final EditText formatEPNumStampAbloy2;

    @NonNull
    public final EditText formatEPNumStampFor;

    @NonNull
    public final EditText formatEPNumStampThree;

    @NonNull
    public final EditText formatEPNumStampTwo;

    @NonNull
    public final TextView formatEPOutTittle;

    @NonNull
    public final TextView formatEPOutTwoTittle;

    /**
     * Found but not configured: no adapter or layout manager is set here, so the caller must
     * attach them before any rows can show.
     */
    @NonNull
    public final RecyclerView formatEPRwDataPoints;

    @NonNull
    public final NestedScrollView formatEPScroll;

    /**
     * The three Spinner fields are bound without adapters or selection listeners; entries and
     * handlers come from the caller.
     */
    @NonNull
    public final Spinner formatEPSpEq;

    @NonNull
    public final Spinner formatEPSpEq2;

    @NonNull
    public final Spinner formatEPSpinStamp;

    @NonNull
    public final TextView formatEPTwEcoB;

    @NonNull
    public final TextView formatEPTwEcoBoxTwo;

    @NonNull
    public final TextView formatEPTwEcoDolly;

    @NonNull
    public final TextView formatEPTwEcoTruck;

    @NonNull
    public final TextView formatEPTwLineT;

    @NonNull
    public final TextView formatEPTwPlatesB;

    @NonNull
    public final TextView formatEPTwPlatesBTwo;

    @NonNull
    public final TextView formatEPTwPlatesTruck;

    /**
     * The checked state is whatever the layout sets; the binding neither reads nor changes it.
     */
    @NonNull
    public final CheckBox formatEPVVTT;

    @NonNull
    public final TextInputEditText formatEPWidth;

    @NonNull
    public final TextInputEditText formatEPWidth2;

    /**
     * Its name and ID use "Ep" where every other member uses "EP", so a case-sensitive search for
     * formatEP skips it; no click listener is set here.
     */
    @NonNull
    public final Button formatEpBtnSave;

    /**
     * Private so that bind is the only path to an instance, and bind calls it only after every
     * lookup succeeded; the parameter order must match the argument list in bind exactly, since
     * many parameters share a type and a swapped pair would still compile.
     */
    private EighteenPointsBinding(@NonNull CoordinatorLayout rootView, @NonNull LinearLayout formatEPBox2,
            @NonNull CoordinatorLayout formatEPCll, @NonNull CardView formatEPDataMeasures,
            @NonNull TextView formatEPDateTimeInt, @NonNull TextView formatEPEnterExitTittle,
            @NonNull TextInputEditText formatEPHeigth, @NonNull TextInputEditText formatEPHeigth2,
            @NonNull ImageView formatEPImageOficialEnd, @NonNull ImageView formatEPImageOficialInit,
            @NonNull ImageView formatEPImageOperatorEnd, @NonNull ImageView formatEPImageOperatorInit,
            @NonNull ImageView formatEPImgPoints, @NonNull TextView formatEPIntTittle,
            @NonNull TextView formatEPIntTwoTittle, @NonNull TextInputEditText formatEPLarge,
            @NonNull TextInputEditText formatEPLarge2, @NonNull LinearLayout formatEPLlEq,
            @NonNull LinearLayout formatEPLlFull, @NonNull LinearLayout formatEPLlInfo,
            @NonNull LinearLayout formatEPLlOficial, @NonNull LinearLayout formatEPLlOperator,
            @NonNull LinearLayout formatEPLlSellos, @NonNull LinearLayout formatEPLlinfo,
            @NonNull TextView formatEPNameOficialImg, @NonNull TextView formatEPNameOperatorImg,
            @NonNull LinearLayout formatEPNumLlStampAbloy, @NonNull LinearLayout formatEPNumLlStampAbloy2,
            @NonNull EditText formatEPNumStamp, @NonNull EditText formatEPNumStampAbloy,
            @NonNull EditText formatEPNumStampAbloy2, @NonNull EditText formatEPNumStampFor,
            @NonNull EditText formatEPNumStampThree, @NonNull EditText formatEPNumStampTwo,
            @NonNull TextView formatEPOutTittle, @NonNull TextView formatEPOutTwoTittle,
            @NonNull RecyclerView formatEPRwDataPoints, @NonNull NestedScrollView formatEPScroll,
            @NonNull Spinner formatEPSpEq, @NonNull Spinner formatEPSpEq2, @NonNull Spinner formatEPSpinStamp,
            @NonNull TextView formatEPTwEcoB, @NonNull TextView formatEPTwEcoBoxTwo,
            @NonNull TextView formatEPTwEcoDolly, @NonNull TextView formatEPTwEcoTruck,
            @NonNull TextView formatEPTwLineT, @NonNull TextView formatEPTwPlatesB,
            @NonNull TextView formatEPTwPlatesBTwo, @NonNull TextView formatEPTwPlatesTruck,
            @NonNull CheckBox formatEPVVTT, @NonNull TextInputEditText formatEPWidth,
            @NonNull TextInputEditText formatEPWidth2, @NonNull Button formatEpBtnSave) {
        // No checks are repeated here; bind has already rejected any missing view before calling
        // this constructor.
        this.rootView = rootView;
        this.formatEPBox2 = formatEPBox2;
        this.formatEPCll = formatEPCll;
        this.formatEPDataMeasures = formatEPDataMeasures;
        this.formatEPDateTimeInt = formatEPDateTimeInt;
        this.formatEPEnterExitTittle = formatEPEnterExitTittle;
        this.formatEPHeigth = formatEPHeigth;
        this.formatEPHeigth2 = formatEPHeigth2;
        this.formatEPImageOficialEnd = formatEPImageOficialEnd;
        this.formatEPImageOficialInit = formatEPImageOficialInit;
        this.formatEPImageOperatorEnd = formatEPImageOperatorEnd;
        this.formatEPImageOperatorInit = formatEPImageOperatorInit;
        this.formatEPImgPoints = formatEPImgPoints;
        this.formatEPIntTittle = formatEPIntTittle;
        this.formatEPIntTwoTittle = formatEPIntTwoTittle;
        this.formatEPLarge = formatEPLarge;
        this.formatEPLarge2 = formatEPLarge2;
        this.formatEPLlEq = formatEPLlEq;
        this.formatEPLlFull = formatEPLlFull;
        this.formatEPLlInfo = formatEPLlInfo;
        this.formatEPLlOficial = formatEPLlOficial;
        this.formatEPLlOperator = formatEPLlOperator;
        this.formatEPLlSellos = formatEPLlSellos;
        this.formatEPLlinfo = formatEPLlinfo;
        this.formatEPNameOficialImg = formatEPNameOficialImg;
        this.formatEPNameOperatorImg = formatEPNameOperatorImg;
        this.formatEPNumLlStampAbloy = formatEPNumLlStampAbloy;
        this.formatEPNumLlStampAbloy2 = formatEPNumLlStampAbloy2;
        this.formatEPNumStamp = formatEPNumStamp;
        this.formatEPNumStampAbloy = formatEPNumStampAbloy;
        this.formatEPNumStampAbloy2 = formatEPNumStampAbloy2;
        this.formatEPNumStampFor = formatEPNumStampFor;
        this.formatEPNumStampThree = formatEPNumStampThree;
        this.formatEPNumStampTwo = formatEPNumStampTwo;
        this.formatEPOutTittle = formatEPOutTittle;
        this.formatEPOutTwoTittle = formatEPOutTwoTittle;
        this.formatEPRwDataPoints = formatEPRwDataPoints;
        this.formatEPScroll = formatEPScroll;
        this.formatEPSpEq = formatEPSpEq;
        this.formatEPSpEq2 = formatEPSpEq2;
        this.formatEPSpinStamp = formatEPSpinStamp;
        this.formatEPTwEcoB = formatEPTwEcoB;
        this.formatEPTwEcoBoxTwo = formatEPTwEcoBoxTwo;
        this.formatEPTwEcoDolly = formatEPTwEcoDolly;
        this.formatEPTwEcoTruck = formatEPTwEcoTruck;
        this.formatEPTwLineT = formatEPTwLineT;
        this.formatEPTwPlatesB = formatEPTwPlatesB;
        this.formatEPTwPlatesBTwo = formatEPTwPlatesBTwo;
        this.formatEPTwPlatesTruck = formatEPTwPlatesTruck;
        this.formatEPVVTT = formatEPVVTT;
        this.formatEPWidth = formatEPWidth;
        this.formatEPWidth2 = formatEPWidth2;
        this.formatEpBtnSave = formatEpBtnSave;
    }

    /**
     * Returns the stored root, the same instance as formatEPCll, which satisfies the ViewBinding
     * contract.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent: the layout's root gets no layout parameters from a container and
     * is not attached anywhere, so the caller must add it to a hierarchy itself.
     */
    @NonNull
    public static EighteenPointsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and binds it; parent may be null only when attachToParent is false,
     * because the attach step calls parent.addView directly.
     */
    @NonNull
    public static EighteenPointsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // False is always passed so inflate returns the layout's own root rather than parent;
        // parent is still given so the root receives layout parameters built for that container.
        View root = inflater.inflate(R.layout.eighteen_points, parent, false);
        // Attaching happens here, after inflation; for example, with a parent and attachToParent
        // true, the new root is added as parent's last child, and bind still receives the new
        // root, not parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // If a view is missing, bind throws after the layout was already inflated and, when
        // requested, already attached to parent.
        return bind(root);
    }

    /**
     * Wraps a root that is already inflated; the root must be a CoordinatorLayout and must contain
     * every required ID, or the call throws instead of returning a partial binding.
     */
    @NonNull
    public static EighteenPointsBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the ID whose
        // lookup failed.
        int id;
        // Labeled block used as a single exit for all failures: each check breaks out of it, and
        // only a complete pass reaches the return inside.
        missingId: {
            // The ID is stored before each lookup, never after, which is what lets the error
            // message name the view that was not found.
            id = R.id.formatEPBox2;
            // findViewById searches the root and its descendants; assigning to a typed local casts
            // the result, so a view of another class under this ID throws ClassCastException here
            // rather than taking the break.
            LinearLayout formatEPBox2 = rootView.findViewById(id);
            if (formatEPBox2 == null) {
                break missingId;
            }

            // The root fills this field directly through a cast; a root of another class throws
            // ClassCastException here, before any of the later lookups.
            CoordinatorLayout formatEPCll = (CoordinatorLayout) rootView;

            id = R.id.formatEPDataMeasures;
            CardView formatEPDataMeasures = rootView.findViewById(id);
            if (formatEPDataMeasures == null) {
                break missingId;
            }

            id = R.id.formatEPDateTimeInt;
            TextView formatEPDateTimeInt = rootView.findViewById(id);
            if (formatEPDateTimeInt == null) {
                break missingId;
            }

            id = R.id.formatEPEnterExitTittle;
            TextView formatEPEnterExitTittle = rootView.findViewById(id);
            if (formatEPEnterExitTittle == null) {
                break missingId;
            }

            // Looked up as TextInputEditText, so a plain EditText placed under this ID would fail
            // the cast rather than the null check.
            id = R.id.formatEPHeigth;
            TextInputEditText formatEPHeigth = rootView.findViewById(id);
            if (formatEPHeigth == null) {
                break missingId;
            }

            id = R.id.formatEPHeigth2;
            TextInputEditText formatEPHeigth2 = rootView.findViewById(id);
            if (formatEPHeigth2 == null) {
                break missingId;
            }

            id = R.id.formatEPImageOficialEnd;
            ImageView formatEPImageOficialEnd = rootView.findViewById(id);
            if (formatEPImageOficialEnd == null) {
                break missingId;
            }

            id = R.id.formatEPImageOficialInit;
            ImageView formatEPImageOficialInit = rootView.findViewById(id);
            if (formatEPImageOficialInit == null) {
                break missingId;
            }

            id = R.id.formatEPImageOperatorEnd;
            ImageView formatEPImageOperatorEnd = rootView.findViewById(id);
            if (formatEPImageOperatorEnd == null) {
                break missingId;
            }

            id = R.id.formatEPImageOperatorInit;
            ImageView formatEPImageOperatorInit = rootView.findViewById(id);
            if (formatEPImageOperatorInit == null) {
                break missingId;
            }

            id = R.id.formatEPImgPoints;
            ImageView formatEPImgPoints = rootView.findViewById(id);
            if (formatEPImgPoints == null) {
                break missingId;
            }

            id = R.id.formatEPIntTittle;
            TextView formatEPIntTittle = rootView.findViewById(id);
            if (formatEPIntTittle == null) {
                break missingId;
            }

            id = R.id.formatEPIntTwoTittle;
            TextView formatEPIntTwoTittle = rootView.findViewById(id);
            if (formatEPIntTwoTittle == null) {
                break missingId;
            }

            id = R.id.formatEPLarge;
            TextInputEditText formatEPLarge = rootView.findViewById(id);
            if (formatEPLarge == null) {
                break missingId;
            }

            id = R.id.formatEPLarge2;
            TextInputEditText formatEPLarge2 = rootView.findViewById(id);
            if (formatEPLarge2 == null) {
                break missingId;
            }

            // The lookups run in declaration order, so when several views are missing only the
            // first in this sequence is reported; for instance, with both formatEPLlEq and
            // formatEPWidth absent, the message names formatEPLlEq.
            id = R.id.formatEPLlEq;
            LinearLayout formatEPLlEq = rootView.findViewById(id);
            if (formatEPLlEq == null) {
                break missingId;
            }

            id = R.id.formatEPLlFull;
            LinearLayout formatEPLlFull = rootView.findViewById(id);
            if (formatEPLlFull == null) {
                break missingId;
            }

            id = R.id.formatEPLlInfo;
            LinearLayout formatEPLlInfo = rootView.findViewById(id);
            if (formatEPLlInfo == null) {
                break missingId;
            }

            id = R.id.formatEPLlOficial;
            LinearLayout formatEPLlOficial = rootView.findViewById(id);
            if (formatEPLlOficial == null) {
                break missingId;
            }

            id = R.id.formatEPLlOperator;
            LinearLayout formatEPLlOperator = rootView.findViewById(id);
            if (formatEPLlOperator == null) {
                break missingId;
            }

            id = R.id.formatEPLlSellos;
            LinearLayout formatEPLlSellos = rootView.findViewById(id);
            if (formatEPLlSellos == null) {
                break missingId;
            }

            id = R.id.formatEPLlinfo;
            LinearLayout formatEPLlinfo = rootView.findViewById(id);
            if (formatEPLlinfo == null) {
                break missingId;
            }

            id = R.id.formatEPNameOficialImg;
            TextView formatEPNameOficialImg = rootView.findViewById(id);
            if (formatEPNameOficialImg == null) {
                break missingId;
            }

            id = R.id.formatEPNameOperatorImg;
            TextView formatEPNameOperatorImg = rootView.findViewById(id);
            if (formatEPNameOperatorImg == null) {
                break missingId;
            }

            id = R.id.formatEPNumLlStampAbloy;
            LinearLayout formatEPNumLlStampAbloy = rootView.findViewById(id);
            if (formatEPNumLlStampAbloy == null) {
                break missingId;
            }

            id = R.id.formatEPNumLlStampAbloy2;
            LinearLayout formatEPNumLlStampAbloy2 = rootView.findViewById(id);
            if (formatEPNumLlStampAbloy2 == null) {
                break missingId;
            }

            // The stamp fields are looked up as EditText, so a TextInputEditText under one of
            // these IDs would also pass, since it extends EditText.
            id = R.id.formatEPNumStamp;
            EditText formatEPNumStamp = rootView.findViewById(id);
            if (formatEPNumStamp == null) {
                break missingId;
            }

            id = R.id.formatEPNumStampAbloy;
            EditText formatEPNumStampAbloy = rootView.findViewById(id);
            if (formatEPNumStampAbloy == null) {
                break missingId;
            }

            id = R.id.formatEPNumStampAbloy2;
            EditText formatEPNumStampAbloy2 = rootView.findViewById(id);
            if (formatEPNumStampAbloy2 == null) {
                break missingId;
            }

            id = R.id.formatEPNumStampFor;
            EditText formatEPNumStampFor = rootView.findViewById(id);
            if (formatEPNumStampFor == null) {
                break missingId;
            }

            id = R.id.formatEPNumStampThree;
            EditText formatEPNumStampThree = rootView.findViewById(id);
            if (formatEPNumStampThree == null) {
                break missingId;
            }

            id = R.id.formatEPNumStampTwo;
            EditText formatEPNumStampTwo = rootView.findViewById(id);
            if (formatEPNumStampTwo == null) {
                break missingId;
            }

            id = R.id.formatEPOutTittle;
            TextView formatEPOutTittle = rootView.findViewById(id);
            if (formatEPOutTittle == null) {
                break missingId;
            }

            id = R.id.formatEPOutTwoTittle;
            TextView formatEPOutTwoTittle = rootView.findViewById(id);
            if (formatEPOutTwoTittle == null) {
                break missingId;
            }

            // Only the presence of the list view is checked here; its adapter and items are
            // handled elsewhere.
            id = R.id.formatEPRwDataPoints;
            RecyclerView formatEPRwDataPoints = rootView.findViewById(id);
            if (formatEPRwDataPoints == null) {
                break missingId;
            }

            id = R.id.formatEPScroll;
            NestedScrollView formatEPScroll = rootView.findViewById(id);
            if (formatEPScroll == null) {
                break missingId;
            }

            id = R.id.formatEPSpEq;
            Spinner formatEPSpEq = rootView.findViewById(id);
            if (formatEPSpEq == null) {
                break missingId;
            }

            id = R.id.formatEPSpEq2;
            Spinner formatEPSpEq2 = rootView.findViewById(id);
            if (formatEPSpEq2 == null) {
                break missingId;
            }

            id = R.id.formatEPSpinStamp;
            Spinner formatEPSpinStamp = rootView.findViewById(id);
            if (formatEPSpinStamp == null) {
                break missingId;
            }

            id = R.id.formatEPTwEcoB;
            TextView formatEPTwEcoB = rootView.findViewById(id);
            if (formatEPTwEcoB == null) {
                break missingId;
            }

            id = R.id.formatEPTwEcoBoxTwo;
            TextView formatEPTwEcoBoxTwo = rootView.findViewById(id);
            if (formatEPTwEcoBoxTwo == null) {
                break missingId;
            }

            id = R.id.formatEPTwEcoDolly;
            TextView formatEPTwEcoDolly = rootView.findViewById(id);
            if (formatEPTwEcoDolly == null) {
                break missingId;
            }

            id = R.id.formatEPTwEcoTruck;
            TextView formatEPTwEcoTruck = rootView.findViewById(id);
            if (formatEPTwEcoTruck == null) {
                break missingId;
            }

            id = R.id.formatEPTwLineT;
            TextView formatEPTwLineT = rootView.findViewById(id);
            if (formatEPTwLineT == null) {
                break missingId;
            }

            id = R.id.formatEPTwPlatesB;
            TextView formatEPTwPlatesB = rootView.findViewById(id);
            if (formatEPTwPlatesB == null) {
                break missingId;
            }

            id = R.id.formatEPTwPlatesBTwo;
            TextView formatEPTwPlatesBTwo = rootView.findViewById(id);
            if (formatEPTwPlatesBTwo == null) {
                break missingId;
            }

            id = R.id.formatEPTwPlatesTruck;
            TextView formatEPTwPlatesTruck = rootView.findViewById(id);
            if (formatEPTwPlatesTruck == null) {
                break missingId;
            }

            id = R.id.formatEPVVTT;
            CheckBox formatEPVVTT = rootView.findViewById(id);
            if (formatEPVVTT == null) {
                break missingId;
            }

            id = R.id.formatEPWidth;
            TextInputEditText formatEPWidth = rootView.findViewById(id);
            if (formatEPWidth == null) {
                break missingId;
            }

            id = R.id.formatEPWidth2;
            TextInputEditText formatEPWidth2 = rootView.findViewById(id);
            if (formatEPWidth2 == null) {
                break missingId;
            }

            // Last lookup; its ID differs in case from the rest and must match the layout exactly,
            // since resource IDs are case-sensitive.
            id = R.id.formatEpBtnSave;
            Button formatEpBtnSave = rootView.findViewById(id);
            if (formatEpBtnSave == null) {
                break missingId;
            }

            // Reached only when every check passed, so all arguments are non-null; the root is
            // cast again for the rootView parameter, and formatEPCll receives that same object.
            return new EighteenPointsBinding((CoordinatorLayout) rootView, formatEPBox2, formatEPCll,
                    formatEPDataMeasures, formatEPDateTimeInt, formatEPEnterExitTittle, formatEPHeigth, formatEPHeigth2,
                    formatEPImageOficialEnd, formatEPImageOficialInit, formatEPImageOperatorEnd,
                    formatEPImageOperatorInit, formatEPImgPoints, formatEPIntTittle, formatEPIntTwoTittle,
                    formatEPLarge, formatEPLarge2, formatEPLlEq, formatEPLlFull, formatEPLlInfo, formatEPLlOficial,
                    formatEPLlOperator, formatEPLlSellos, formatEPLlinfo, formatEPNameOficialImg,
                    formatEPNameOperatorImg, formatEPNumLlStampAbloy, formatEPNumLlStampAbloy2, formatEPNumStamp,
                    formatEPNumStampAbloy, formatEPNumStampAbloy2, formatEPNumStampFor, formatEPNumStampThree,
                    formatEPNumStampTwo, formatEPOutTittle, formatEPOutTwoTittle, formatEPRwDataPoints, formatEPScroll,
                    formatEPSpEq, formatEPSpEq2, formatEPSpinStamp, formatEPTwEcoB, formatEPTwEcoBoxTwo,
                    formatEPTwEcoDolly, formatEPTwEcoTruck, formatEPTwLineT, formatEPTwPlatesB, formatEPTwPlatesBTwo,
                    formatEPTwPlatesTruck, formatEPVVTT, formatEPWidth, formatEPWidth2, formatEpBtnSave);
        }
        // Reached only through a break, with id set to the failed lookup; getResourceName turns it
        // into the package:type/entry form, so the message ends in something like id/formatEPLlEq
        // rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // A plain NullPointerException is thrown, not a dedicated type, so callers that want to
        // handle a missing view must catch that class; no binding object is created in this case.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
