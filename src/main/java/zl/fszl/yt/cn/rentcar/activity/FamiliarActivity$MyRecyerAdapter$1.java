package zl.fszl.yt.cn.rentcar.activity;

import android.view.View;

class FamiliarActivity$MyRecyerAdapter$1 implements View.OnClickListener {
    final FamiliarActivity$MyRecyerAdapter adapter;

    FamiliarActivity$MyRecyerAdapter$1(FamiliarActivity$MyRecyerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

    }
}
