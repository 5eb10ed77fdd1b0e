/*
 * Binds the add_operator layout to typed references, so screen code can reach its buttons, check
 * box, text fields, images, containers, photo list and camera button without looking them up
 * itself. A caller gets an instance from one of the two inflate overloads, which inflate the
 * layout and pass its root to bind, or calls bind directly on a root that is already inflated.
 * bind looks up each required id under that root in a fixed order. If an id is absent, bind stops
 * at that first one and throws a NullPointerException naming it; otherwise it passes every found
 * view to the private constructor. The resulting object only holds references, and the
 * RelativeLayout returned by getRoot is the view to put on screen.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lornenia.ctapp.mx.tab.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements ViewBinding, so code that works with any binding can call getRoot without knowing
 * this layout. Instances come only from the static methods, because the constructor is private.
 */
public final class AddOperatorBinding implements ViewBinding {
    /**
     * Root of the inflated layout. It is typed as RelativeLayout because bind casts the root it
     * receives to that class, so a layout whose top element is anything else fails there with a
     * ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Each public field below holds the view that bind found under the id of the same name in the
     * layout, and search_bar is the one id whose spelling differs from its field. All are final
     * and set once in the constructor, so replacing a view at runtime does not update them.
     */
    @NonNull
    public final Button addOperatorBtnNext;

    @NonNull
    public final Button addOperatorBtnNext1;

    @NonNull
    public final Button addOperatorBtnPrevius;

    @NonNull
    public final Button addOperatorBtnSave;

    @NonNull
    public final CheckBox addOperatorCbFull;

    /**
     * Typed with the CircleImageView class from the de.hdodenhof library, so the layout element
     * with this id must be that widget or a subclass of it, or bind throws a ClassCastException.
     */
    @NonNull
    public final CircleImageView addOperatorCimgOperator;

    @NonNull
    public final EditText addOperatorEtBrandT;

    @NonNull
    public final EditText addOperatorEtCapBox1;

    @NonNull
    public final EditText addOperatorEtCapBoxTwo;

    @NonNull
    public final EditText addOperatorEtColorBox1;

    @NonNull
    public final EditText addOperatorEtColorBoxTwo;

    @NonNull
    public final EditText addOperatorEtDolly;

    @NonNull
    public final EditText addOperatorEtHeightBox1;

    @NonNull
    public final EditText addOperatorEtHeightBoxTwo;

    @NonNull
    public final EditText addOperatorEtLargeBox1;

    @NonNull
    public final EditText addOperatorEtLargeBoxTwo;

    @NonNull
    public final EditText addOperatorEtModelT;

    @NonNull
    public final EditText addOperatorEtNameOperator;

    @NonNull
    public final EditText addOperatorEtNoEcoBoxOne;

    @NonNull
    public final EditText addOperatorEtNoEcoBoxTwo;

    @NonNull
    public final EditText addOperatorEtNoEcoT;

    @NonNull
    public final EditText addOperatorEtPlatesBox;

    @NonNull
    public final EditText addOperatorEtPlatesBoxTwo;

    @NonNull
    public final EditText addOperatorEtPlatesT;

    @NonNull
    public final EditText addOperatorEtTypeBox1;

    @NonNull
    public final EditText addOperatorEtTypeBoxTwo;

    @NonNull
    public final EditText addOperatorEtTypeT;

    @NonNull
    public final EditText addOperatorEtWidthBox1;

    @NonNull
    public final EditText addOperatorEtWidthBoxTwo;

    @NonNull
    public final ImageView addOperatorImgDocu;

    @NonNull
    public final ImageView addOperatorImgLic;

    @NonNull
    public final ImageView addOperatorImgOnback;

    @NonNull
    public final ImageView addOperatorImgPhotos;

    @NonNull
    public final ImageView addOperatorImgRem;

    @NonNull
    public final LinearLayout addOperatorLlBoxOne;

    @NonNull
    public final LinearLayout addOperatorLlContainertwo;

    @NonNull
    public final LinearLayout addOperatorLlDolly;

    @NonNull
    public final LinearLayout addOperatorLlOperator;

    @NonNull
    public final LinearLayout addOperatorLlPhotos;

    /**
     * Only the RecyclerView widget is found here. No adapter or layout manager is attached in this
     * class, so the code that uses it must set them before any items show.
     */
    @NonNull
    public final RecyclerView addOperatorRvPhotos;

    @NonNull
    public final TextView addOperatorTvTittle;

    /**
     * Declared as plain View, so any widget class at this id satisfies bind, and callers get only
     * the View methods without a cast.
     */
    @NonNull
    public final View addOperatorVwContainerTwo;

    @NonNull
    public final LinearLayout addoperatorLlimgs;

    /**
     * Material FloatingActionButton; as with every typed field, the element at this id must be
     * that class or a subclass of it.
     */
    @NonNull
    public final FloatingActionButton addoperatorfbCamera;

    /**
     * Filled from the id search_bar. The generated field name is the camel-case form of that id,
     * unlike the other fields, whose ids are already in camel case.
     */
    @NonNull
    public final LinearLayout searchBar;

    private AddOperatorBinding(@NonNull RelativeLayout rootView, @NonNull Button addOperatorBtnNext,
            @NonNull Button addOperatorBtnNext1, @NonNull Button addOperatorBtnPrevius,
            @NonNull Button addOperatorBtnSave, @NonNull CheckBox addOperatorCbFull,
            @NonNull CircleImageView addOperatorCimgOperator, @NonNull EditText addOperatorEtBrandT,
            @NonNull EditText addOperatorEtCapBox1, @NonNull EditText addOperatorEtCapBoxTwo,
            @NonNull EditText addOperatorEtColorBox1, @NonNull EditText addOperatorEtColorBoxTwo,
            @NonNull EditText addOperatorEtDolly, @NonNull EditText addOperatorEtHeightBox1,
            @NonNull EditText addOperatorEtHeightBoxTwo, @NonNull EditText addOperatorEtLargeBox1,
            @NonNull EditText addOperatorEtLargeBoxTwo, @NonNull EditText addOperatorEtModelT,
            @NonNull EditText addOperatorEtNameOperator, @NonNull EditText addOperatorEtNoEcoBoxOne,
            @NonNull EditText addOperatorEtNoEcoBoxTwo, @NonNull EditText addOperatorEtNoEcoT,
            @NonNull EditText addOperatorEtPlatesBox, @NonNull EditText addOperatorEtPlatesBoxTwo,
            @NonNull EditText addOperatorEtPlatesT, @NonNull EditText addOperatorEtTypeBox1,
            @NonNull EditText addOperatorEtTypeBoxTwo, @NonNull EditText addOperatorEtTypeT,
            @NonNull EditText addOperatorEtWidthBox1, @NonNull EditText addOperatorEtWidthBoxTwo,
            @NonNull ImageView addOperatorImgDocu, @NonNull ImageView addOperatorImgLic,
            @NonNull ImageView addOperatorImgOnback, @NonNull ImageView addOperatorImgPhotos,
            @NonNull ImageView addOperatorImgRem, @NonNull LinearLayout addOperatorLlBoxOne,
            @NonNull LinearLayout addOperatorLlContainertwo, @NonNull LinearLayout addOperatorLlDolly,
            @NonNull LinearLayout addOperatorLlOperator, @NonNull LinearLayout addOperatorLlPhotos,
            @NonNull RecyclerView addOperatorRvPhotos, @NonNull TextView addOperatorTvTittle,
            @NonNull View addOperatorVwContainerTwo, @NonNull LinearLayout addoperatorLlimgs,
            @NonNull FloatingActionButton addoperatorfbCamera, @NonNull LinearLayout searchBar) {
        // Assignments only store references. No view is copied, detached or changed, so these
        // fields point at the same objects that sit in the root's hierarchy.
        this.rootView = rootView;
        this.addOperatorBtnNext = addOperatorBtnNext;
        this.addOperatorBtnNext1 = addOperatorBtnNext1;
        this.addOperatorBtnPrevius = addOperatorBtnPrevius;
        this.addOperatorBtnSave = addOperatorBtnSave;
        this.addOperatorCbFull = addOperatorCbFull;
        this.addOperatorCimgOperator = addOperatorCimgOperator;
        this.addOperatorEtBrandT = addOperatorEtBrandT;
        this.addOperatorEtCapBox1 = addOperatorEtCapBox1;
        this.addOperatorEtCapBoxTwo = addOperatorEtCapBoxTwo;
        this.addOperatorEtColorBox1 = addOperatorEtColorBox1;
        this.addOperatorEtColorBoxTwo = addOperatorEtColorBoxTwo;
        this.addOperatorEtDolly = addOperatorEtDolly;
        this.addOperatorEtHeightBox1 = addOperatorEtHeightBox1;
        this.addOperatorEtHeightBoxTwo = addOperatorEtHeightBoxTwo;
        this.addOperatorEtLargeBox1 = addOperatorEtLargeBox1;
        this.addOperatorEtLargeBoxTwo = addOperatorEtLargeBoxTwo;
        this.addOperatorEtModelT = addOperatorEtModelT;
        this.addOperatorEtNameOperator = addOperatorEtNameOperator;
        this.addOperatorEtNoEcoBoxOne = addOperatorEtNoEcoBoxOne;
        this.addOperatorEtNoEcoBoxTwo = addOperatorEtNoEcoBoxTwo;
        this.addOperatorEtNoEcoT = addOperatorEtNoEcoT;
        this.addOperatorEtPlatesBox = addOperatorEtPlatesBox;
        this.addOperatorEtPlatesBoxTwo = addOperatorEtPlatesBoxTwo;
        this.addOperatorEtPlatesT = addOperatorEtPlatesT;
        this.addOperatorEtTypeBox1 = addOperatorEtTypeBox1;
        this.addOperatorEtTypeBoxTwo = addOperatorEtTypeBoxTwo;
        this.addOperatorEtTypeT = addOperatorEtTypeT;
        this.addOperatorEtWidthBox1 = addOperatorEtWidthBox1;
        this.addOperatorEtWidthBoxTwo = addOperatorEtWidthBoxTwo;
        this.addOperatorImgDocu = addOperatorImgDocu;
        this.addOperatorImgLic = addOperatorImgLic;
        this.addOperatorImgOnback = addOperatorImgOnback;
        this.addOperatorImgPhotos = addOperatorImgPhotos;
        this.addOperatorImgRem = addOperatorImgRem;
        this.addOperatorLlBoxOne = addOperatorLlBoxOne;
        this.addOperatorLlContainertwo = addOperatorLlContainertwo;
        this.addOperatorLlDolly = addOperatorLlDolly;
        this.addOperatorLlOperator = addOperatorLlOperator;
        this.addOperatorLlPhotos = addOperatorLlPhotos;
        this.addOperatorRvPhotos = addOperatorRvPhotos;
        this.addOperatorTvTittle = addOperatorTvTittle;
        this.addOperatorVwContainerTwo = addOperatorVwContainerTwo;
        this.addoperatorLlimgs = addoperatorLlimgs;
        this.addoperatorfbCamera = addoperatorfbCamera;
        this.searchBar = searchBar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the same object that bind received and cast. Callers pass this to setContentView
        // or add it to a container to show the layout.
        return rootView;
    }

    @NonNull
    public static AddOperatorBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment. Because the inflater gets no parent, it
        // cannot build LayoutParams from the root's layout_ attributes, so whatever container the
        // root is later added to decides how it is sized.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddOperatorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, even when the caller asks for attachment. If
        // the inflater attached the view itself, it would return the parent rather than the layout
        // root, and bind would then be searching and casting the wrong view. parent is still
        // passed so that the root's layout_ attributes become LayoutParams suited to that parent.
        View root = inflater.inflate(R.layout.add_operator, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        // When it is false, parent is only used for LayoutParams and may be null.
        if (attachToParent) {
            parent.addView(root);
        }
        // addView runs before bind. If a required view is missing, the exception is thrown after
        // the root has already been added to parent, so the caller is left with an attached root
        // and no binding.
        return bind(root);
    }

    /**
     * Takes a root that was already inflated from add_operator, for example one created by a
     * layout inflater elsewhere or one included in another layout. The root must be a
     * RelativeLayout and must contain every id below, or this method throws instead of returning.
     */
    @NonNull
    public static AddOperatorBinding bind(@NonNull View rootView) {
        // Required views are looked up in order; the first one missing is reported after the block.
        int id;
        // A labelled block lets each failed check jump past the constructor call straight to the
        // throw at the end. Any break lands there, so every lookup shares one error path.
        missingId: {
            // id is updated before each lookup, so after a break it still holds the id that
            // failed. For example, if addOperatorBtnNext is found but addOperatorBtnNext1 is not,
            // id equals R.id.addOperatorBtnNext1 when control reaches the throw.
            id = R.id.addOperatorBtnNext;
            // findViewById checks rootView itself and all its descendants. Its generic return type
            // is inferred from the local variable, so a view of a different class at this id
            // throws ClassCastException here rather than producing null.
            Button addOperatorBtnNext = rootView.findViewById(id);
            // Every check is for null only. An id that is present but appears more than once is
            // not reported; whichever match findViewById returns first is the one kept.
            if (addOperatorBtnNext == null) {
                break missingId;
            }

            id = R.id.addOperatorBtnNext1;
            Button addOperatorBtnNext1 = rootView.findViewById(id);
            if (addOperatorBtnNext1 == null) {
                break missingId;
            }

            id = R.id.addOperatorBtnPrevius;
            Button addOperatorBtnPrevius = rootView.findViewById(id);
            if (addOperatorBtnPrevius == null) {
                break missingId;
            }

            id = R.id.addOperatorBtnSave;
            Button addOperatorBtnSave = rootView.findViewById(id);
            if (addOperatorBtnSave == null) {
                break missingId;
            }

            // The CheckBox is only located here; its checked state is left exactly as the layout
            // or a caller set it.
            id = R.id.addOperatorCbFull;
            CheckBox addOperatorCbFull = rootView.findViewById(id);
            if (addOperatorCbFull == null) {
                break missingId;
            }

            id = R.id.addOperatorCimgOperator;
            CircleImageView addOperatorCimgOperator = rootView.findViewById(id);
            if (addOperatorCimgOperator == null) {
                break missingId;
            }

            id = R.id.addOperatorEtBrandT;
            EditText addOperatorEtBrandT = rootView.findViewById(id);
            if (addOperatorEtBrandT == null) {
                break missingId;
            }

            id = R.id.addOperatorEtCapBox1;
            EditText addOperatorEtCapBox1 = rootView.findViewById(id);
            if (addOperatorEtCapBox1 == null) {
                break missingId;
            }

            id = R.id.addOperatorEtCapBoxTwo;
            EditText addOperatorEtCapBoxTwo = rootView.findViewById(id);
            if (addOperatorEtCapBoxTwo == null) {
                break missingId;
            }

            id = R.id.addOperatorEtColorBox1;
            EditText addOperatorEtColorBox1 = rootView.findViewById(id);
            if (addOperatorEtColorBox1 == null) {
                break missingId;
            }

            id = R.id.addOperatorEtColorBoxTwo;
            EditText addOperatorEtColorBoxTwo = rootView.findViewById(id);
            if (addOperatorEtColorBoxTwo == null) {
                break missingId;
            }

            id = R.id.addOperatorEtDolly;
            EditText addOperatorEtDolly = rootView.findViewById(id);
            if (addOperatorEtDolly == null) {
                break missingId;
            }

            id = R.id.addOperatorEtHeightBox1;
            EditText addOperatorEtHeightBox1 = rootView.findViewById(id);
            if (addOperatorEtHeightBox1 == null) {
                break missingId;
            }

            id = R.id.addOperatorEtHeightBoxTwo;
            EditText addOperatorEtHeightBoxTwo = rootView.findViewById(id);
            if (addOperatorEtHeightBoxTwo == null) {
                break missingId;
            }

            id = R.id.addOperatorEtLargeBox1;
            EditText addOperatorEtLargeBox1 = rootView.findViewById(id);
            if (addOperatorEtLargeBox1 == null) {
                break missingId;
            }

            id = R.id.addOperatorEtLargeBoxTwo;
            EditText addOperatorEtLargeBoxTwo = rootView.findViewById(id);
            if (addOperatorEtLargeBoxTwo == null) {
                break missingId;
            }

            id = R.id.addOperatorEtModelT;
            EditText addOperatorEtModelT = rootView.findViewById(id);
            if (addOperatorEtModelT == null) {
                break missingId;
            }

            id = R.id.addOperatorEtNameOperator;
            EditText addOperatorEtNameOperator = rootView.findViewById(id);
            if (addOperatorEtNameOperator == null) {
                break missingId;
            }

            id = R.id.addOperatorEtNoEcoBoxOne;
            EditText addOperatorEtNoEcoBoxOne = rootView.findViewById(id);
            if (addOperatorEtNoEcoBoxOne == null) {
                break missingId;
            }

            id = R.id.addOperatorEtNoEcoBoxTwo;
            EditText addOperatorEtNoEcoBoxTwo = rootView.findViewById(id);
            if (addOperatorEtNoEcoBoxTwo == null) {
                break missingId;
            }

            id = R.id.addOperatorEtNoEcoT;
            EditText addOperatorEtNoEcoT = rootView.findViewById(id);
            if (addOperatorEtNoEcoT == null) {
                break missingId;
            }

            id = R.id.addOperatorEtPlatesBox;
            EditText addOperatorEtPlatesBox = rootView.findViewById(id);
            if (addOperatorEtPlatesBox == null) {
                break missingId;
            }

            id = R.id.addOperatorEtPlatesBoxTwo;
            EditText addOperatorEtPlatesBoxTwo = rootView.findViewById(id);
            if (addOperatorEtPlatesBoxTwo == null) {
                break missingId;
            }

            id = R.id.addOperatorEtPlatesT;
            EditText addOperatorEtPlatesT = rootView.findViewById(id);
            if (addOperatorEtPlatesT == null) {
                break missingId;
            }

            id = R.id.addOperatorEtTypeBox1;
            EditText addOperatorEtTypeBox1 = rootView.findViewById(id);
            if (addOperatorEtTypeBox1 == null) {
                break missingId;
            }

            id = R.id.addOperatorEtTypeBoxTwo;
            EditText addOperatorEtTypeBoxTwo = rootView.findViewById(id);
            if (addOperatorEtTypeBoxTwo == null) {
                break missingId;
            }

            id = R.id.addOperatorEtTypeT;
            EditText addOperatorEtTypeT = rootView.findViewById(id);
            if (addOperatorEtTypeT == null) {
                break missingId;
            }

            id = R.id.addOperatorEtWidthBox1;
            EditText addOperatorEtWidthBox1 = rootView.findViewById(id);
            if (addOperatorEtWidthBox1 == null) {
                break missingId;
            }

            id = R.id.addOperatorEtWidthBoxTwo;
            EditText addOperatorEtWidthBoxTwo = rootView.findViewById(id);
            if (addOperatorEtWidthBoxTwo == null) {
                break missingId;
            }

            id = R.id.addOperatorImgDocu;
            ImageView addOperatorImgDocu = rootView.findViewById(id);
            if (addOperatorImgDocu == null) {
                break missingId;
            }

            id = R.id.addOperatorImgLic;
            ImageView addOperatorImgLic = rootView.findViewById(id);
            if (addOperatorImgLic == null) {
                break missingId;
            }

            id = R.id.addOperatorImgOnback;
            ImageView addOperatorImgOnback = rootView.findViewById(id);
            if (addOperatorImgOnback == null) {
                break missingId;
            }

            id = R.id.addOperatorImgPhotos;
            ImageView addOperatorImgPhotos = rootView.findViewById(id);
            if (addOperatorImgPhotos == null) {
                break missingId;
            }

            id = R.id.addOperatorImgRem;
            ImageView addOperatorImgRem = rootView.findViewById(id);
            if (addOperatorImgRem == null) {
                break missingId;
            }

            id = R.id.addOperatorLlBoxOne;
            LinearLayout addOperatorLlBoxOne = rootView.findViewById(id);
            if (addOperatorLlBoxOne == null) {
                break missingId;
            }

            id = R.id.addOperatorLlContainertwo;
            LinearLayout addOperatorLlContainertwo = rootView.findViewById(id);
            if (addOperatorLlContainertwo == null) {
                break missingId;
            }

            id = R.id.addOperatorLlDolly;
            LinearLayout addOperatorLlDolly = rootView.findViewById(id);
            if (addOperatorLlDolly == null) {
                break missingId;
            }

            id = R.id.addOperatorLlOperator;
            LinearLayout addOperatorLlOperator = rootView.findViewById(id);
            if (addOperatorLlOperator == null) {
                break missingId;
            }

            id = R.id.addOperatorLlPhotos;
            LinearLayout addOperatorLlPhotos = rootView.findViewById(id);
            if (addOperatorLlPhotos == null) {
                break missingId;
            }

            // Found the same way as the other views; nothing about the list is configured here.
            id = R.id.addOperatorRvPhotos;
            RecyclerView addOperatorRvPhotos = rootView.findViewById(id);
            if (addOperatorRvPhotos == null) {
                break missingId;
            }

            id = R.id.addOperatorTvTittle;
            TextView addOperatorTvTittle = rootView.findViewById(id);
            if (addOperatorTvTittle == null) {
                break missingId;
            }

            // Because the local variable is a plain View, any widget with this id passes, and only
            // absence of the id stops the bind.
            id = R.id.addOperatorVwContainerTwo;
            View addOperatorVwContainerTwo = rootView.findViewById(id);
            if (addOperatorVwContainerTwo == null) {
                break missingId;
            }

            id = R.id.addoperatorLlimgs;
            LinearLayout addoperatorLlimgs = rootView.findViewById(id);
            if (addoperatorLlimgs == null) {
                break missingId;
            }

            id = R.id.addoperatorfbCamera;
            FloatingActionButton addoperatorfbCamera = rootView.findViewById(id);
            if (addoperatorfbCamera == null) {
                break missingId;
            }

            // The lookup uses R.id.search_bar while the value is stored in searchBar. This is the
            // last check, so reaching the return means all of the required ids were found.
            id = R.id.search_bar;
            LinearLayout searchBar = rootView.findViewById(id);
            if (searchBar == null) {
                break missingId;
            }

            // The cast to RelativeLayout happens only after all lookups succeed. A root of another
            // class therefore still passes every findViewById and fails here with
            // ClassCastException, not with the missing-view error.
            return new AddOperatorBinding((RelativeLayout) rootView, addOperatorBtnNext,
                    addOperatorBtnNext1, addOperatorBtnPrevius, addOperatorBtnSave, addOperatorCbFull,
                    addOperatorCimgOperator, addOperatorEtBrandT, addOperatorEtCapBox1,
                    addOperatorEtCapBoxTwo, addOperatorEtColorBox1, addOperatorEtColorBoxTwo,
                    addOperatorEtDolly, addOperatorEtHeightBox1, addOperatorEtHeightBoxTwo,
                    addOperatorEtLargeBox1, addOperatorEtLargeBoxTwo, addOperatorEtModelT,
                    addOperatorEtNameOperator, addOperatorEtNoEcoBoxOne, addOperatorEtNoEcoBoxTwo,
                    addOperatorEtNoEcoT, addOperatorEtPlatesBox, addOperatorEtPlatesBoxTwo,
                    addOperatorEtPlatesT, addOperatorEtTypeBox1, addOperatorEtTypeBoxTwo,
                    addOperatorEtTypeT, addOperatorEtWidthBox1, addOperatorEtWidthBoxTwo,
                    addOperatorImgDocu, addOperatorImgLic, addOperatorImgOnback, addOperatorImgPhotos,
                    addOperatorImgRem, addOperatorLlBoxOne, addOperatorLlContainertwo,
                    addOperatorLlDolly, addOperatorLlOperator, addOperatorLlPhotos, addOperatorRvPhotos,
                    addOperatorTvTittle, addOperatorVwContainerTwo, addoperatorLlimgs,
                    addoperatorfbCamera, searchBar);
        }
        // getResourceName turns the numeric id into its full resource name, in the form
        // package:id/entry, so the message names the view that is missing instead of a raw
        // integer.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is thrown instead of returning null, so every caller of bind or
        // inflate either gets a binding with all views set or gets an exception. If the id check
        // fails for addOperatorBtnNext1, for example, the message ends with
        // id/addOperatorBtnNext1.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
